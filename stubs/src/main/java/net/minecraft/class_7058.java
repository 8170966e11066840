// Stand-in for Minecraft's StructureKeys.
package net.minecraft;

public final class class_7058 {
    public static final class_5321<class_3195> field_38428 =
            class_5321.method_29179(class_7924.field_41246, class_2960.method_60654("ancient_city"));

    static {
        // Unlike the game, loading this class registers the structure.
        class_2378.method_39197(class_3195.REGISTRY, field_38428, new class_3195());
    }

    private class_7058() {
    }
}
