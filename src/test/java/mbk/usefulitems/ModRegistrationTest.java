/*
 * Checks what the mod's start-up leaves in the game registries. It checks the number of items in
 * the mod's namespace, that the drone is the only registered entity type, and that the mod's own
 * creative tab and a second, built-in tab list the mod's items in one fixed order.
 */
package mbk.usefulitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModRegistrationTest {
    /**
     * Thirty distinct item paths, matching the item count asserted below, so every mod item must
     * appear in both tabs once and in this order.
     */
    private static final List<String> TAB_ORDER = List.of("night_vision_goggles", "treasure_goggles",
            "mining_scanner_goggles", "mining_helmet", "mining_exosuit_helmet", "mining_exosuit_chestplate",
            "mining_exosuit_leggings", "mining_exosuit_boots", "mining_drone", "blast_pickaxe", "bedrock_drill_prototype",
            "stabilizer_boots", "lava_walker_boots", "echo_locator", "geode_finder", "ore_refinery_kit", "crystal_resonator",
            "backpack_lantern", "portable_crafting_tablet", "auto_torch", "loot_magnet", "rope_launcher", "portable_camp_kit",
            "block_reach_gloves", "ore_scanner", "builder_wand", "recall_beacon", "dungeon_recovery_kit", "auto_trash_mine",
            "pocket_compressor");

    @Test
    void startRegistersItemsEntityAndTabs() {
        // Making a player runs TestHost's static block, which loads the mod; the player itself is
        // not used.
        TestHost.player();
        // Only ids whose namespace equals the mod id are counted, so vanilla items are ignored.
        long modItems = class_7923.field_41178.entries().keySet().stream()
                .filter(id -> id.namespace().equals(MbksUsefulItems.MOD_ID)).count();
        assertEquals(30, modItems);
        // The entity registry must hold exactly one key, the drone; with a single key, the set's
        // order cannot matter.
        assertEquals(List.of(class_2960.method_60655(MbksUsefulItems.MOD_ID, "mining_drone")),
                List.copyOf(class_7923.field_41177.entries().keySet()));

        class_1761 tab = class_7923.field_44687.method_63535(class_2960.method_60655(MbksUsefulItems.MOD_ID, "mbks_useful_items"));
        assertEquals("MBK's Useful Items", tab.displayName().getString());
        // Stacks are compared by item path in order, so a reordered, missing or extra item fails.
        assertEquals(TAB_ORDER, paths(tab.displayStacks()));
        // The tab found by a built-in registry key must show the same thirty items in the same
        // order.
        assertEquals(TAB_ORDER, paths(class_7923.field_44687.method_63535(class_7706.field_41060.method_29177()).displayStacks()));
    }

    private static List<String> paths(List<class_1799> stacks) {
        // Maps each stack to its item's registry id and keeps only the path, dropping the
        // namespace.
        return stacks.stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).path()).toList();
    }
}
