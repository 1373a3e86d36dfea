// Stand-in for Minecraft's PlayerEntity: prints its messages with its name.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final String name;
    final double x, y, z;

    public class_1657(String name, double x, double y, double z) {
        super(new class_1299<>(), null);
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[" + name + "] " + message.getString()); }
}
