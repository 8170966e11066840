// Stand-in for Minecraft's Properties: the light block's level.
package net.minecraft;

public final class class_2741 {
    public static final class_2680.Property<Integer> field_12538 = new class_2680.Property<>("level");

    private class_2741() {
    }
}
