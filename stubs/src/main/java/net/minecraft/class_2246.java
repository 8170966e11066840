// Stand-in for Minecraft's Blocks: the blocks the mod names, and a few plain ones for the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2246 {
    private static final List<class_2248> ALL = new ArrayList<>();
    private static final class_3481 PICKAXE = class_3481.field_33715;

    public static final class_2248 field_10124 = block("air", 0.0F, 0);
    public static final class_2248 STONE = block("stone", 1.5F, 0, PICKAXE);
    public static final class_2248 COBBLESTONE = block("cobblestone", 2.0F, 0, PICKAXE);
    public static final class_2248 DEEPSLATE = block("deepslate", 3.0F, 0, PICKAXE);
    /**
     * Dirt, chests, barrel, crafting table and campfire carry no tool tag here, while the game
     * tags them as mined by a shovel or an axe.
     */
    public static final class_2248 DIRT = block("dirt", 0.5F, 0);
    public static final class_2248 BEDROCK = block("bedrock", -1.0F, 0);
    /**
     * Lava is a plain solid block here, not the fluid block the game uses.
     */
    public static final class_2248 field_10164 = block("lava", 100.0F, 15);
    public static final class_2248 field_31037 = block("light", -1.0F, 0);
    /**
     * Only the standing torch; the game also has a separate wall torch.
     */
    public static final class_2248 field_10336 = block("torch", 0.0F, 14);
    public static final class_2248 field_10092 = block("magma_block", 0.5F, 3, PICKAXE);
    public static final class_2248 field_10295 = block("ice", 0.5F, 0, PICKAXE);
    public static final class_2248 field_10225 = block("packed_ice", 0.5F, 0, PICKAXE);
    public static final class_2248 field_10384 = block("blue_ice", 2.8F, 0, PICKAXE);
    public static final class_2248 field_10110 = block("frosted_ice", 0.5F, 0, PICKAXE);
    /**
     * Chests are plain facing blocks here, without the chest type, waterlogging or block entity
     * the game gives them.
     */
    public static final class_2248 field_10034 = add(new class_2383("chest", 2.5F));
    public static final class_2248 field_10380 = add(new class_2383("trapped_chest", 2.5F));
    public static final class_2248 field_16328 = block("barrel", 2.5F, 0);
    public static final class_2248 field_10260 = block("spawner", 5.0F, 0, PICKAXE);
    public static final class_2248 field_9980 = block("crafting_table", 2.5F, 0);
    public static final class_2248 field_17350 = block("campfire", 2.0F, 15);
    public static final class_2248 field_10120 = add(new class_2244("red_bed"));
    public static final class_2248 field_27159 = block("amethyst_block", 1.5F, 0, PICKAXE);
    public static final class_2248 field_27160 = block("budding_amethyst", 1.5F, 0, PICKAXE);
    public static final class_2248 field_22109 = block("ancient_debris", 30.0F, 0, PICKAXE);
    public static final class_2248 field_10213 = block("nether_quartz_ore", 3.0F, 0, PICKAXE);
    public static final class_2248 field_23077 = block("nether_gold_ore", 3.0F, 0, PICKAXE, class_3481.field_23062);
    public static final class_2248 field_10418 = block("coal_ore", 3.0F, 0, PICKAXE, class_3481.field_29193);
    public static final class_2248 field_29219 = block("deepslate_coal_ore", 4.5F, 0, PICKAXE, class_3481.field_29193);
    public static final class_2248 field_10212 = block("iron_ore", 3.0F, 0, PICKAXE, class_3481.field_28988);
    public static final class_2248 field_29027 = block("deepslate_iron_ore", 4.5F, 0, PICKAXE, class_3481.field_28988);
    public static final class_2248 field_27120 = block("copper_ore", 3.0F, 0, PICKAXE, class_3481.field_29195);
    public static final class_2248 field_29221 = block("deepslate_copper_ore", 4.5F, 0, PICKAXE, class_3481.field_29195);
    public static final class_2248 field_10571 = block("gold_ore", 3.0F, 0, PICKAXE, class_3481.field_23062);
    public static final class_2248 field_29026 = block("deepslate_gold_ore", 4.5F, 0, PICKAXE, class_3481.field_23062);
    public static final class_2248 field_10080 = block("redstone_ore", 3.0F, 0, PICKAXE, class_3481.field_28990);
    public static final class_2248 field_29030 = block("deepslate_redstone_ore", 4.5F, 0, PICKAXE, class_3481.field_28990);
    public static final class_2248 field_10090 = block("lapis_ore", 3.0F, 0, PICKAXE, class_3481.field_28991);
    public static final class_2248 field_29028 = block("deepslate_lapis_ore", 4.5F, 0, PICKAXE, class_3481.field_28991);
    public static final class_2248 field_10442 = block("diamond_ore", 3.0F, 0, PICKAXE, class_3481.field_28989);
    public static final class_2248 field_29029 = block("deepslate_diamond_ore", 4.5F, 0, PICKAXE, class_3481.field_28989);
    public static final class_2248 field_10013 = block("emerald_ore", 3.0F, 0, PICKAXE, class_3481.field_29194);
    public static final class_2248 field_29220 = block("deepslate_emerald_ore", 4.5F, 0, PICKAXE, class_3481.field_29194);

    private class_2246() {
    }

    private static class_2248 block(String id, float hardness, int luminance, class_3481... tags) {
        return add(new class_2248(id, hardness, luminance, tags));
    }

    private static class_2248 add(class_2248 block) {
        ALL.add(block);
        return block;
    }

    public static List<class_2248> all() {
        return List.copyOf(ALL);
    }
}
