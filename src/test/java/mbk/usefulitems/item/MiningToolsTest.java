/*
 * Tests the bedrock drill and the ore refinery kit against a test world. The drill checks cover
 * its tooltip, the plane of blocks around the broken one, heat kept in the stack's custom data,
 * the refusal on the seventh area use with a cooldown, and the plane chosen from yaw and pitch.
 * The refinery checks cover the added drop, where it appears, and when it does not. The helpers
 * fill and count blocks around C and list item entities so new drops can be picked out.
 */
package mbk.usefulitems.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mbk.usefulitems.ModItems;
import mbk.usefulitems.TestHost;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class MiningToolsTest {
    /**
     * C is the plane's centre, two blocks south of the player's start and one block up.
     */
    private static final class_2338 C = new class_2338(0, 65, 2);

    @Test
    void drillBreaksMineableBlocksAround() {
        class_3222 p = TestHost.player();
        class_1799 drill = TestHost.holding(p, ModItems.BEDROCK_DRILL_PROTOTYPE);
        assertEquals(List.of("Mines a 3x3 area", "Prototype: cannot break bedrock", "Heats up with each use and overheats"),
                drill.method_58695(class_9334.field_49632, null).lines().stream().map(class_2561::getString).toList());
        assertEquals(0, heat(drill));
        class_1937 w = p.method_73183();
        set(w, C, class_2246.STONE);
        // A lone stone with air around it adds no heat.
        p.breakBlock(C);
        assertEquals(0, heat(drill));
        cube(w, 0, class_2246.STONE);
        set(w, C.method_10069(-1, 1, 0), class_2246.BEDROCK);
        set(w, C.method_10069(1, 1, 0), class_2246.DIRT);
        set(w, C.method_10069(1, -1, 0), class_2246.field_10212);
        p.breakBlock(C);
        assertEquals(2, cube(w, 0, null));
        assertEquals(6, items(w).size());
        // One area use adds 16 heat, so six reach 96.
        assertEquals(16, heat(drill));
        assertEquals(1 + 1 + 2 + 6, drill.getDamage());
    }

    @Test
    void seventhAreaUseRefusedThenCoolsToZero() {
        class_3222 p = TestHost.player();
        class_1799 drill = TestHost.holding(p, ModItems.BEDROCK_DRILL_PROTOTYPE);
        class_1937 w = p.method_73183();
        // Six area uses at 16 heat each reach 96 without any message.
        for (int i = 0; i < 6; i++) {
            cube(w, 0, class_2246.STONE);
            p.breakBlock(C);
        }
        assertEquals(96, heat(drill));
        assertTrue(p.messages().isEmpty());
        int damage = drill.getDamage();
        cube(w, 0, class_2246.STONE);
        // The seventh use is refused with a message and a 100-tick cooldown. Only the centre
        // breaks, leaving eight, heat stays 96, and damage rises by the base 1 alone.
        p.breakBlock(C);
        assertEquals("The drill is overheated", TestHost.lastMessage(p));
        assertEquals(100, p.method_7357().remaining(ModItems.BEDROCK_DRILL_PROTOTYPE));
        assertEquals(8, cube(w, 0, null));
        assertEquals(96, heat(drill));
        assertEquals(damage + 1, drill.getDamage());
        // The drill is no longer held while it cools. The figures fit a loss of 4 heat per 20
        // ticks: 479 ticks hold 23 such steps, 96 - 92 = 4, and 121 more reach 0.
        p.method_31548().setSelectedSlot(1);
        p.server().tick(479);
        assertEquals(4, heat(drill));
        p.server().tick(121);
        assertEquals(0, heat(drill));
        p.method_31548().setSelectedSlot(0);
        set(w, C, class_2246.STONE);
        // Back at zero heat, the drill clears the eight blocks left from the refused use and adds
        // 16 heat again.
        p.breakBlock(C);
        assertEquals(0, cube(w, 0, null));
        assertEquals(16, heat(drill));
    }

    @Test
    void drillPlaneByFacingAndPitch() {
        // Each result names the axis normal to the cleared plane. Pitch 60 still counts as level,
        // while 61 and -90 give the horizontal plane, and yaw 270 gives x.
        assertEquals("z", plane(0, 0));
        assertEquals("z", plane(180, 60));
        assertEquals("x", plane(270, -30));
        assertEquals("y", plane(0, 61));
        assertEquals("y", plane(90, -90));
    }

    @Test
    void refineryAddsRefinedDrop() {
        class_3222 p = TestHost.player();
        class_1799 kit = TestHost.holding(p, ModItems.ORE_REFINERY_KIT);
        TestHost.use(p);
        // Use starts an 1800-tick cooldown and costs 64 durability.
        assertEquals("Ore refinery active: ores drop extra for one minute", TestHost.lastMessage(p));
        assertEquals(1800, p.method_7357().remaining(ModItems.ORE_REFINERY_KIT));
        assertEquals(64, kit.getDamage());
        class_1542 drop = single(breakAt(p, class_2246.field_10212));
        assertEquals(class_1802.field_33400, drop.method_6983().method_7909());
        assertTrue(drop.method_6983().method_7947() >= 1 && drop.method_6983().method_7947() <= 2);
        // The block below C is at (0, 64, 2), so its centre is 0.5, 64.5, 2.5.
        assertEquals(List.of(0.5, 64.5, 2.5), List.of(drop.method_23317(), drop.method_23318(), drop.method_23321()));
        // A second block type maps to a refined item of its own.
        assertEquals(class_1802.field_8477, single(breakAt(p, class_2246.field_10442)).method_6983().method_7909());
    }

    @Test
    void refineryNothingForOtherBlocksCreativeOrLate() {
        class_3222 p = TestHost.player();
        TestHost.holding(p, ModItems.ORE_REFINERY_KIT);
        TestHost.use(p);
        assertTrue(breakAt(p, class_2246.STONE).isEmpty());
        // The effect lasts 1200 ticks: a break still gains the extra drop after 1200 ticks but not
        // after 1201.
        p.server().tick(1200);
        assertEquals(1, breakAt(p, class_2246.field_10212).size());
        p.server().tick(1);
        assertTrue(breakAt(p, class_2246.field_10212).isEmpty());
        // A creative player gets no extra drop even after using the kit.
        class_3222 creative = TestHost.player();
        creative.setCreative(true);
        TestHost.holding(creative, ModItems.ORE_REFINERY_KIT);
        TestHost.use(creative);
        assertTrue(breakAt(creative, class_2246.field_10212).isEmpty());
    }

    /**
     * Fills a 3x3x3 stone cube around C, breaks C and requires exactly nine blocks gone. It then
     * reports which of the +x, +y and +z neighbours still stand; only the axis normal to the
     * cleared plane keeps its neighbour.
     */
    private static String plane(float yaw, float pitch) {
        class_3222 p = TestHost.player();
        p.method_5808(0.5, 64, 0.5, yaw, pitch);
        TestHost.holding(p, ModItems.BEDROCK_DRILL_PROTOTYPE);
        class_1937 w = p.method_73183();
        cube(w, 1, class_2246.STONE);
        p.breakBlock(C);
        assertEquals(18, cube(w, 1, null));
        String axes = "";
        for (int a = 0; a < 3; a++) {
            axes += w.method_8320(C.method_10069(a == 0 ? 1 : 0, a == 1 ? 1 : 0, a == 2 ? 1 : 0)).method_26215() ? "" : "xyz".charAt(a);
        }
        return axes;
    }

    private static List<class_1542> breakAt(class_3222 p, class_2248 block) {
        class_1937 w = p.method_73183();
        set(w, C.method_10074(), block);
        // The entity count before the break lets the subList return only the entities past it, the
        // new drops.
        int n = items(w).size();
        p.breakBlock(C.method_10074());
        List<class_1542> all = items(w);
        return all.subList(n, all.size());
    }

    private static class_1542 single(List<class_1542> drops) {
        assertEquals(1, drops.size());
        return drops.get(0);
    }

    private static List<class_1542> items(class_1937 w) {
        return w.entities().stream().filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
    }

    private static int heat(class_1799 drill) {
        // Heat is read from the stack's custom data under BedrockDrillHeat; empty data is used if
        // the component is absent, and -1 if the key is.
        return drill.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_68083("BedrockDrillHeat", -1);
    }

    private static void set(class_1937 w, class_2338 pos, class_2248 block) {
        w.method_8501(pos, block.method_9564());
    }

    /**
     * Optionally fills, then counts non-air blocks in the 3x3 square around C, extended dz blocks
     * each way on z. A dz of 0 is the 9-block plane and a dz of 1 the 27-block cube.
     */
    private static int cube(class_1937 w, int dz, class_2248 block) {
        int n = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -dz; z <= dz; z++) {
                    if (block != null) {
                        set(w, C.method_10069(x, y, z), block);
                    }
                    n += w.method_8320(C.method_10069(x, y, z)).method_26215() ? 0 : 1;
                }
            }
        }
        return n;
    }
}
