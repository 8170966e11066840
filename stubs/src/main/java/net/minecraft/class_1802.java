// Stand-in for Minecraft's Items: the items the mod names, and an item for each stand-in block.
package net.minecraft;

import java.util.function.Function;

/**
 * Every block listed in the stub's block list except air and lava gets a plain block item under
 * its own id. The game registers block items one by one, so frosted ice, for one, has no item, and
 * beds and torches use their own item classes.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = item("air");
    public static final class_1792 field_8713 = item("coal");
    public static final class_1792 field_8665 = item("charcoal");
    public static final class_1792 field_8797 = item("coal_block");
    public static final class_1792 field_8675 = item("iron_nugget");
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8773 = item("iron_block");
    public static final class_1792 field_33400 = item("raw_iron");
    public static final class_1792 field_8397 = item("gold_nugget");
    public static final class_1792 field_8695 = item("gold_ingot");
    public static final class_1792 field_8494 = item("gold_block");
    public static final class_1792 field_33402 = item("raw_gold");
    public static final class_1792 field_27022 = item("copper_ingot");
    public static final class_1792 field_27071 = item("copper_block");
    public static final class_1792 field_33401 = item("raw_copper");
    public static final class_1792 field_8725 = item("redstone");
    public static final class_1792 field_8793 = item("redstone_block");
    public static final class_1792 field_8759 = item("lapis_lazuli");
    public static final class_1792 field_8055 = item("lapis_block");
    public static final class_1792 field_8477 = item("diamond");
    public static final class_1792 field_8603 = item("diamond_block");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_8733 = item("emerald_block");
    public static final class_1792 field_8155 = item("quartz");
    public static final class_1792 field_20402 = item("quartz_block");
    public static final class_1792 field_22021 = item("netherite_scrap");
    public static final class_1792 field_22020 = item("netherite_ingot");
    public static final class_1792 field_22018 = item("netherite_block");
    public static final class_1792 field_27063 = item("amethyst_shard");

    static {
        for (class_2248 block : class_2246.all()) {
            if (block == class_2246.field_10124) {
                block.item = field_8162;
            } else if (block != class_2246.field_10164) {
                block.item = register(block.id(), settings -> new class_1747(block, settings));
            }
        }
    }

    public static final class_1792 field_8810 = class_2246.field_10336.asItem();

    private class_1802() {
    }

    /** Loads this class, so the game's items are registered before the mod's. */
    static void bootstrap() {
    }

    private static class_1792 item(String id) {
        return register(id, class_1792::new);
    }

    private static class_1792 register(String id, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60654(id));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }
}
