// Stand-in for Minecraft's StatusEffects: each constant is a status effect.
package net.minecraft;

/**
 * Each effect here is a bare record equal by name alone, where Minecraft's constants are registry
 * entries of status effects.
 */
public record class_1294(String name) {
    public static final class_1294 field_5899 = new class_1294("poison");
    public static final class_1294 field_5904 = new class_1294("speed");
    public static final class_1294 field_5907 = new class_1294("resistance");
    public static final class_1294 field_5917 = new class_1294("haste");
    public static final class_1294 field_5918 = new class_1294("fire_resistance");
    public static final class_1294 field_5924 = new class_1294("regeneration");
    public static final class_1294 field_5925 = new class_1294("night_vision");
}
