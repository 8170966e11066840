// Stand-in for Minecraft's ItemGroups: the game's Tools tab, empty in the stand-in.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60654("tools"));

    static {
        class_2378.method_39197(class_7923.field_44687, field_41060,
                new class_1761.Builder().method_47321(class_2561.method_43471("itemGroup.tools")).method_47324());
    }

    private class_7706() {
    }

    static void bootstrap() {
    }
}
