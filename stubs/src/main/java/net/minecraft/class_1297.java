// Stand-in for Minecraft's Entity.
package net.minecraft;

public abstract class class_1297 {
    public double velocityX, velocityY, velocityZ;

    /**
     * The type and world are dropped here, while Minecraft's Entity keeps both.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
    }

    public void method_18800(double x, double y, double z) { velocityX = x; velocityY = y; velocityZ = z; }
}
