// Stand-in for Minecraft's Registries: the static registries the mod registers into.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266, null);
    /** An unknown id answers AIR. */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, class_2960.method_60654("air"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688, null);

    static {
        // The game's own items and tabs are there before any mod registers.
        class_1802.bootstrap();
        class_7706.bootstrap();
    }

    private class_7923() {
    }
}
