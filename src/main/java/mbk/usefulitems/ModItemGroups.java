/*
 * Defines the mod's own item group: a key built from MOD_ID, a group with a translated title, the
 * night vision goggles as icon, and thirty entries in a fixed order. The group is built when this
 * class initializes but enters the registry only when registerItemGroups runs. Its entry list
 * matches the one ModItems.registerModItems adds to a second group, item for item and in the same
 * order.
 */
package mbk.usefulitems;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    /**
     * registerItemGroups registers the group under this key, so its namespace MOD_ID and path
     * "mbks_useful_items" make up the group's registry id.
     */
    public static final class_5321<class_1761> MBKS_USEFUL_ITEMS_GROUP_KEY = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655(MbksUsefulItems.MOD_ID, "mbks_useful_items")
    );

    public static final class_1761 MBKS_USEFUL_ITEMS_GROUP = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup." + MbksUsefulItems.MOD_ID + ".mbks_useful_items"))
            .method_47320(() -> new class_1799(ModItems.NIGHT_VISION_GOGGLES))
            .method_47317((displayContext, entries) -> {
                // Entries appear in the order they are added. An item declared in ModItems shows
                // in this group only if a line for it is added here as well.
                entries.method_45421(ModItems.NIGHT_VISION_GOGGLES);
                entries.method_45421(ModItems.TREASURE_GOGGLES);
                entries.method_45421(ModItems.MINING_SCANNER_GOGGLES);
                entries.method_45421(ModItems.MINING_HELMET);
                entries.method_45421(ModItems.MINING_EXOSUIT_HELMET);
                entries.method_45421(ModItems.MINING_EXOSUIT_CHESTPLATE);
                entries.method_45421(ModItems.MINING_EXOSUIT_LEGGINGS);
                entries.method_45421(ModItems.MINING_EXOSUIT_BOOTS);
                entries.method_45421(ModItems.MINING_DRONE);
                entries.method_45421(ModItems.BLAST_PICKAXE);
                entries.method_45421(ModItems.BEDROCK_DRILL_PROTOTYPE);
                entries.method_45421(ModItems.STABILIZER_BOOTS);
                entries.method_45421(ModItems.LAVA_WALKER_BOOTS);
                entries.method_45421(ModItems.ECHO_LOCATOR);
                entries.method_45421(ModItems.GEODE_FINDER);
                entries.method_45421(ModItems.ORE_REFINERY_KIT);
                entries.method_45421(ModItems.CRYSTAL_RESONATOR);
                entries.method_45421(ModItems.BACKPACK_LANTERN);
                entries.method_45421(ModItems.PORTABLE_CRAFTING_TABLET);
                entries.method_45421(ModItems.AUTO_TORCH);
                entries.method_45421(ModItems.LOOT_MAGNET);
                entries.method_45421(ModItems.ROPE_LAUNCHER);
                entries.method_45421(ModItems.PORTABLE_CAMP_KIT);
                entries.method_45421(ModItems.BLOCK_REACH_GLOVES);
                entries.method_45421(ModItems.ORE_SCANNER);
                entries.method_45421(ModItems.BUILDER_WAND);
                entries.method_45421(ModItems.RECALL_BEACON);
                entries.method_45421(ModItems.DUNGEON_RECOVERY_KIT);
                entries.method_45421(ModItems.AUTO_TRASH_MINE);
                entries.method_45421(ModItems.POCKET_COMPRESSOR);

            })
            .method_47324();

    /**
     * Registers the group built at class load under MBKS_USEFUL_ITEMS_GROUP_KEY. Calling it is
     * also what first initializes this class.
     */
    public static void registerItemGroups() {
        class_2378.method_39197(class_7923.field_44687, MBKS_USEFUL_ITEMS_GROUP_KEY, MBKS_USEFUL_ITEMS_GROUP);
    }
}
