// Stand-in for Minecraft's DataComponentTypes: each constant is a component type.
package net.minecraft;

public final class class_9334<T> {
    public static final class_9334<class_9279> field_49628 = new class_9334<>();
    public static final class_9334<class_9290> field_49632 = new class_9334<>();
    public static final class_9334<class_9285> ATTRIBUTE_MODIFIERS = new class_9334<>();

    private class_9334() {
    }
}
