// Stand-in for Minecraft's BlockTags: each constant is a block tag, held by the blocks in it.
package net.minecraft;

public record class_3481(String name) {
    public static final class_3481 field_23062 = new class_3481("gold_ores");
    public static final class_3481 field_28988 = new class_3481("iron_ores");
    public static final class_3481 field_28989 = new class_3481("diamond_ores");
    public static final class_3481 field_28990 = new class_3481("redstone_ores");
    public static final class_3481 field_28991 = new class_3481("lapis_ores");
    public static final class_3481 field_29193 = new class_3481("coal_ores");
    public static final class_3481 field_29194 = new class_3481("emerald_ores");
    public static final class_3481 field_29195 = new class_3481("copper_ores");
    public static final class_3481 field_33715 = new class_3481("mineable/pickaxe");
    /** No block of the stand-in is in it, as in the game. */
    public static final class_3481 field_49925 = new class_3481("incorrect_for_netherite_tool");
}
