// Stand-in for Minecraft's BiomeKeys.
package net.minecraft;

/**
 * Holds only two of the game's biome keys.
 */
public final class class_1972 {
    public static final class_5321<class_1959> field_37543 = key("deep_dark");
    public static final class_5321<class_1959> PLAINS = key("plains");

    private class_1972() {
    }

    private static class_5321<class_1959> key(String id) {
        return class_5321.method_29179(class_7924.BIOME, class_2960.method_60654(id));
    }
}
