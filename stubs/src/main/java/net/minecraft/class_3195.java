// Stand-in for Minecraft's Structure: a structure kind, placed in a world by the host.
package net.minecraft;

public final class class_3195 {
    /** The structure registry of the worlds. */
    public static final class_2378<class_3195> REGISTRY = new class_2378<>(class_7924.field_41246, null);
}
