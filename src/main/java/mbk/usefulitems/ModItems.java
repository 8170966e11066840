/*
 * Creates and registers every item of the mod through static final fields. Java initializes them
 * top to bottom the first time the class is touched, so all thirty items are registered in
 * declaration order during that load. Each field gives registerItem a name, a factory that takes
 * settings, and a settings chain, and stores the item it returns. Several items also get default
 * component data together with a tooltip built to match it, so a new stack starts out consistent.
 * registerModItems triggers the load and lists all thirty items in a second, existing group.
 */
package mbk.usefulitems;

import java.util.function.Function;

import mbk.usefulitems.item.AutoTorchItem;
import mbk.usefulitems.item.AutoTrashMineItem;
import mbk.usefulitems.item.BackpackLanternItem;
import mbk.usefulitems.item.BedrockDrillPrototypeItem;
import mbk.usefulitems.item.BlastPickaxeItem;
import mbk.usefulitems.item.BlockReachGlovesItem;
import mbk.usefulitems.item.BuilderWandItem;
import mbk.usefulitems.item.CrystalResonatorItem;
import mbk.usefulitems.item.DungeonRecoveryKitItem;
import mbk.usefulitems.item.EchoLocatorItem;
import mbk.usefulitems.item.GeodeFinderItem;
import mbk.usefulitems.item.LavaWalkerBootsItem;
import mbk.usefulitems.item.LootMagnetItem;
import mbk.usefulitems.item.MiningDroneItem;
import mbk.usefulitems.item.MiningExosuitArmorItem;
import mbk.usefulitems.item.MiningHelmetItem;
import mbk.usefulitems.item.MiningScannerGogglesItem;
import mbk.usefulitems.item.NightVisionGogglesItem;
import mbk.usefulitems.item.OreRefineryKitItem;
import mbk.usefulitems.item.OreScannerItem;
import mbk.usefulitems.item.PocketCompressorItem;
import mbk.usefulitems.item.PortableCampKitItem;
import mbk.usefulitems.item.PortableCraftingTabletItem;
import mbk.usefulitems.item.RecallBeaconItem;
import mbk.usefulitems.item.RopeLauncherItem;
import mbk.usefulitems.item.StabilizerBootsItem;
import mbk.usefulitems.item.TreasureGogglesItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class ModItems {

    /**
     * Only this item and MINING_SCANNER_GOGGLES combine method_7889(1) with a method_7895 value.
     * TREASURE_GOGGLES, just below, has no method_7889 call at all.
     */
    public static final class_1792 NIGHT_VISION_GOGGLES = registerItem(
            "night_vision_goggles",
            NightVisionGogglesItem::new,
            new class_1792.class_1793().method_7889(1).method_7895(128).method_61649(10));

    public static final class_1792 TREASURE_GOGGLES = registerItem(
            "treasure_goggles",
            TreasureGogglesItem::new,
            new class_1792.class_1793().method_7895(384).method_61649(10));

    public static final class_1792 MINING_SCANNER_GOGGLES = registerItem(
            "mining_scanner_goggles",
            MiningScannerGogglesItem::new,
            new class_1792.class_1793().method_7889(1).method_7895(256).method_61649(10));

    /**
     * The tooltip goes into the settings when this field is built, so
     * MiningHelmetItem.createTooltip runs once at class load and that value is the item's default.
     */
    public static final class_1792 MINING_HELMET = registerItem(
            "mining_helmet",
            MiningHelmetItem::new,
            new class_1792.class_1793()
                    .method_7895(384)
                    .method_61649(10)
                    .method_57349(class_9334.field_49632, MiningHelmetItem.createTooltip()));

    /**
     * MiningExosuitArmorItem needs a slot as well as settings, so a lambda adapts it to
     * registerItem's one-argument factory. The same slot constant goes to
     * createAttributeModifiers, and the two have to stay in step when copying this block.
     */
    public static final class_1792 MINING_EXOSUIT_HELMET = registerItem(
            "mining_exosuit_helmet",
            settings -> new MiningExosuitArmorItem(settings, class_1304.field_6169),
            new class_1792.class_1793()
                    .method_7895(660).method_61649(10)
                    .method_57348(MiningExosuitArmorItem.createAttributeModifiers(class_1304.field_6169, 3.0, 2.0, 0.05))
                    .method_57349(class_9334.field_49632, MiningExosuitArmorItem.createTooltip()));

    public static final class_1792 MINING_EXOSUIT_CHESTPLATE = registerItem(
            "mining_exosuit_chestplate",
            settings -> new MiningExosuitArmorItem(settings, class_1304.field_6174),
            new class_1792.class_1793()
                    .method_7895(960).method_61649(10)
                    .method_57348(MiningExosuitArmorItem.createAttributeModifiers(class_1304.field_6174, 8.0, 2.0, 0.05))
                    .method_57349(class_9334.field_49632, MiningExosuitArmorItem.createTooltip()));

    public static final class_1792 MINING_EXOSUIT_LEGGINGS = registerItem(
            "mining_exosuit_leggings",
            settings -> new MiningExosuitArmorItem(settings, class_1304.field_6172),
            new class_1792.class_1793()
                    .method_7895(900).method_61649(10)
                    .method_57348(MiningExosuitArmorItem.createAttributeModifiers(class_1304.field_6172, 6.0, 2.0, 0.05))
                    .method_57349(class_9334.field_49632, MiningExosuitArmorItem.createTooltip()));

    public static final class_1792 MINING_EXOSUIT_BOOTS = registerItem(
            "mining_exosuit_boots",
            settings -> new MiningExosuitArmorItem(settings, class_1304.field_6166),
            new class_1792.class_1793()
                    .method_7895(780).method_61649(10)
                    .method_57348(MiningExosuitArmorItem.createAttributeModifiers(class_1304.field_6166, 3.0, 2.0, 0.05))
                    .method_57349(class_9334.field_49632, MiningExosuitArmorItem.createTooltip()));

    /**
     * The false given to createTooltip is paired with createInactiveData. If the default data
     * changes, change the argument with it so a fresh stack's tooltip agrees with its data.
     */
    public static final class_1792 MINING_DRONE = registerItem(
            "mining_drone",
            MiningDroneItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, MiningDroneItem.createInactiveData())
                    .method_57349(class_9334.field_49632, MiningDroneItem.createTooltip(false)));

    /**
     * This is the only item whose whole settings chain comes from its own class, so its values are
     * set in createSettings rather than here.
     */
    public static final class_1792 BEDROCK_DRILL_PROTOTYPE = registerItem(
            "bedrock_drill_prototype",
            BedrockDrillPrototypeItem::new,
            BedrockDrillPrototypeItem.createSettings());

    /**
     * The chain starts from the settings that method_61663 returns rather than a bare class_1793,
     * and the durability, 10 and tooltip calls are applied on top of that result.
     */
    public static final class_1792 BLAST_PICKAXE = registerItem(
            "blast_pickaxe",
            BlastPickaxeItem::new,
            class_9886.field_52588.method_61663(
                            new class_1792.class_1793(), class_3481.field_33715, 1.0F, -2.8F, 0.0F)
                    .method_7895(1024)
                    .method_61649(10)
                    .method_57349(class_9334.field_49632, BlastPickaxeItem.createTooltip()));

    /**
     * StabilizerBootsItem builds its modifiers without a slot argument, unlike the exosuit pieces,
     * which pass theirs to createAttributeModifiers.
     */
    public static final class_1792 STABILIZER_BOOTS = registerItem(
            "stabilizer_boots",
            StabilizerBootsItem::new,
            new class_1792.class_1793()
                    .method_7895(384)
                    .method_61649(10)
                    .method_57348(StabilizerBootsItem.createAttributeModifiers())
                    .method_57349(class_9334.field_49632, StabilizerBootsItem.createTooltip()));

    public static final class_1792 LAVA_WALKER_BOOTS = registerItem(
            "lava_walker_boots",
            LavaWalkerBootsItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49632, LavaWalkerBootsItem.createTooltip()));

    public static final class_1792 ECHO_LOCATOR = registerItem(
            "echo_locator",
            EchoLocatorItem::new,
            new class_1792.class_1793().method_7895(128).method_61649(10));

    public static final class_1792 CRYSTAL_RESONATOR = registerItem(
            "crystal_resonator",
            CrystalResonatorItem::new,
            new class_1792.class_1793().method_7895(256).method_61649(10));

    public static final class_1792 ORE_REFINERY_KIT = registerItem(
            "ore_refinery_kit",
            OreRefineryKitItem::new,
            new class_1792.class_1793().method_7895(256).method_61649(10));

    public static final class_1792 GEODE_FINDER = registerItem(
            "geode_finder",
            GeodeFinderItem::new,
            new class_1792.class_1793().method_7895(128).method_61649(10));

    public static final class_1792 BACKPACK_LANTERN = registerItem(
            "backpack_lantern",
            BackpackLanternItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49632, BackpackLanternItem.createTooltip()));

    /**
     * It is one of four items, with AUTO_TORCH and the two kits, that have no method_7895 or
     * method_61649 call. This item and AUTO_TORCH pass 1 to method_7889, while the two kits pass
     * 16.
     */
    public static final class_1792 PORTABLE_CRAFTING_TABLET = registerItem(
            "portable_crafting_tablet",
            PortableCraftingTabletItem::new,
            new class_1792.class_1793().method_7889(1));

    /**
     * Enabled data is paired with createTooltip(true), as for LOOT_MAGNET and POCKET_COMPRESSOR
     * below. Keep each pair in step if a default changes.
     */
    public static final class_1792 AUTO_TORCH = registerItem(
            "auto_torch",
            AutoTorchItem::new,
            new class_1792.class_1793()
                    .method_7889(1)
                    .method_57349(class_9334.field_49628, AutoTorchItem.createEnabledData())
                    .method_57349(class_9334.field_49632, AutoTorchItem.createTooltip(true)));

    public static final class_1792 LOOT_MAGNET = registerItem(
            "loot_magnet",
            LootMagnetItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, LootMagnetItem.createEnabledData())
                    .method_57349(class_9334.field_49632, LootMagnetItem.createTooltip(true)));

    public static final class_1792 ROPE_LAUNCHER = registerItem(
            "rope_launcher",
            RopeLauncherItem::new,
            new class_1792.class_1793().method_7895(384).method_61649(10));

    public static final class_1792 PORTABLE_CAMP_KIT = registerItem(
            "portable_camp_kit",
            PortableCampKitItem::new,
            new class_1792.class_1793().method_7889(16));

    public static final class_1792 BLOCK_REACH_GLOVES = registerItem(
            "block_reach_gloves",
            BlockReachGlovesItem::new,
            new class_1792.class_1793()
                    .method_7895(256)
                    .method_61649(10));

    public static final class_1792 ORE_SCANNER = registerItem(
            "ore_scanner",
            OreScannerItem::new,
            new class_1792.class_1793()
                    .method_7895(256)
                    .method_61649(10));

    /**
     * The 4 given to createTooltip fixes what a new wand's tooltip shows, while createDefaultData
     * fixes its data. Keep the two in step so a fresh stack does not show a number that differs
     * from its data.
     */
    public static final class_1792 BUILDER_WAND = registerItem(
            "builder_wand",
            BuilderWandItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, BuilderWandItem.createDefaultData())
                    .method_57349(class_9334.field_49632, BuilderWandItem.createTooltip(4)));

    /**
     * method_7895(16) is the lowest value passed to method_7895 in this class; the others range
     * from 128 to 1024.
     */
    public static final class_1792 RECALL_BEACON = registerItem(
            "recall_beacon",
            RecallBeaconItem::new,
            new class_1792.class_1793()
                    .method_7895(16)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, RecallBeaconItem.createDefaultData())
                    .method_57349(class_9334.field_49632, RecallBeaconItem.createTooltip(false)));

    public static final class_1792 DUNGEON_RECOVERY_KIT = registerItem(
            "dungeon_recovery_kit",
            DungeonRecoveryKitItem::new,
            new class_1792.class_1793().method_7889(16));

    /**
     * This is the only item created with createDisabledData, and its createTooltip(false) matches
     * that starting state.
     */
    public static final class_1792 AUTO_TRASH_MINE = registerItem(
            "auto_trash_mine",
            AutoTrashMineItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, AutoTrashMineItem.createDisabledData())
                    .method_57349(class_9334.field_49632, AutoTrashMineItem.createTooltip(false)));

    public static final class_1792 POCKET_COMPRESSOR = registerItem(
            "pocket_compressor",
            PocketCompressorItem::new,
            new class_1792.class_1793()
                    .method_7895(512)
                    .method_61649(10)
                    .method_57349(class_9334.field_49628, PocketCompressorItem.createEnabledData())
                    .method_57349(class_9334.field_49632, PocketCompressorItem.createTooltip(true)));

    /**
     * Turns a name into a key and builds the item from settings that already hold that key. The
     * fields store the registered item that method_39197 returns. Each name must be unique, since
     * a second use would try to register the same key twice.
     */
    private static class_1792 registerItem(
            String name,
            Function<class_1792.class_1793, class_1792> itemFactory,
            class_1792.class_1793 settings) {
        class_2960 itemId = class_2960.method_60655(MbksUsefulItems.MOD_ID, name);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // The key has to be attached through method_63686 before apply runs, because the factory
        // sees only the settings. That way each item is built from settings that already hold the
        // key it is then registered under.
        class_1792 item = itemFactory.apply(settings.method_63686(itemKey));
        return class_2378.method_39197(class_7923.field_41178, itemKey, item);
    }

    /**
     * Calling this forces the static fields above to run, which registers the items. The body
     * itself only adds a listener that appends the thirty items to the existing group
     * class_7706.field_41060 when that group's entries are built.
     */
    public static void registerModItems() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(tabEntries -> {
            // The order matches ModItemGroups but not declaration order: BLAST_PICKAXE comes
            // before BEDROCK_DRILL_PROTOTYPE, and GEODE_FINDER and ORE_REFINERY_KIT come before
            // CRYSTAL_RESONATOR. A new item shows in this group only if a line for it is added
            // here too.
            tabEntries.method_45421(NIGHT_VISION_GOGGLES);
            tabEntries.method_45421(TREASURE_GOGGLES);
            tabEntries.method_45421(MINING_SCANNER_GOGGLES);
            tabEntries.method_45421(MINING_HELMET);
            tabEntries.method_45421(MINING_EXOSUIT_HELMET);
            tabEntries.method_45421(MINING_EXOSUIT_CHESTPLATE);
            tabEntries.method_45421(MINING_EXOSUIT_LEGGINGS);
            tabEntries.method_45421(MINING_EXOSUIT_BOOTS);
            tabEntries.method_45421(MINING_DRONE);
            tabEntries.method_45421(BLAST_PICKAXE);
            tabEntries.method_45421(BEDROCK_DRILL_PROTOTYPE);
            tabEntries.method_45421(STABILIZER_BOOTS);
            tabEntries.method_45421(LAVA_WALKER_BOOTS);
            tabEntries.method_45421(ECHO_LOCATOR);
            tabEntries.method_45421(GEODE_FINDER);
            tabEntries.method_45421(ORE_REFINERY_KIT);
            tabEntries.method_45421(CRYSTAL_RESONATOR);
            tabEntries.method_45421(BACKPACK_LANTERN);
            tabEntries.method_45421(PORTABLE_CRAFTING_TABLET);
            tabEntries.method_45421(AUTO_TORCH);
            tabEntries.method_45421(LOOT_MAGNET);
            tabEntries.method_45421(ROPE_LAUNCHER);
            tabEntries.method_45421(PORTABLE_CAMP_KIT);
            tabEntries.method_45421(BLOCK_REACH_GLOVES);
            tabEntries.method_45421(ORE_SCANNER);
            tabEntries.method_45421(BUILDER_WAND);
            tabEntries.method_45421(RECALL_BEACON);
            tabEntries.method_45421(DUNGEON_RECOVERY_KIT);
            tabEntries.method_45421(AUTO_TRASH_MINE);
            tabEntries.method_45421(POCKET_COMPRESSOR);

        });
    }
}
