// Stand-in for Minecraft's TntEntity: hops off in a random direction.
package net.minecraft;

public class class_1541 extends class_1297 {
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(new class_1299<>(), world);
        double direction = Math.random() * 2 * Math.PI;
        method_18800(-Math.sin(direction) * 0.02, 0.2f, -Math.cos(direction) * 0.02);
    }
}
