/*
 * Drives the five scanning items end to end through TestHost: a fresh player is centred on block
 * (0, y, 0), blocks are placed at offsets from it, the held item is used once, and the test checks
 * the chat message, cooldown, wear and any marker entities. The helpers return their player so
 * that placements can chain before the scan. The sphere cases use squared distances, with one
 * block exactly on each radius and one just past it.
 */
package mbk.usefulitems.item;

import static mbk.usefulitems.ModItems.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mbk.usefulitems.TestHost;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7058;
import org.junit.jupiter.api.Test;

class ScannerItemsTest {
    /**
     * Because the player is centred on its block, marker coordinates below are block offsets plus
     * 0.5 on x and z.
     */
    private static class_3222 at(int y) {
        class_3222 p = TestHost.player();
        p.method_5808(0.5, y, 0.5, 0, 0);
        return p;
    }

    /**
     * Offsets are taken from the player's block position, so deep(y) keeps the same geometry at
     * any height.
     */
    private static class_3222 put(class_3222 p, class_2248 block, int x, int y, int z) {
        p.method_73183().method_8501(p.method_24515().method_10069(x, y, z), block.method_9564());
        return p;
    }

    private static String use(class_3222 p, class_1792 item) {
        TestHost.holding(p, item);
        TestHost.use(p);
        return TestHost.lastMessage(p);
    }

    /**
     * Expects exactly one point of wear on a fresh stack even when nothing is found, which the
     * no-result cases rely on.
     */
    private static void check(class_3222 p, class_1792 item, String message, int cooldown) {
        class_1799 stack = TestHost.holding(p, item);
        TestHost.use(p);
        assertEquals(message, TestHost.lastMessage(p));
        assertEquals(cooldown, p.method_7357().remaining(item));
        assertEquals(1, stack.getDamage());
    }

    private static List<class_1297> markers(class_3222 p) {
        return p.method_73183().entities().stream().filter(e -> e instanceof class_1531).toList();
    }

    /**
     * The biome box spans x darkX±10, y -64..64 and z -5..5; with darkX 320 the expected distance
     * is 320, the box's centre column, not its near edge at 310.
     */
    private static class_3222 echo(int darkX, int cityX, int cityZ) {
        class_3222 p = at(64);
        p.method_51469().setBiome(new class_2338(darkX - 10, -64, -5), new class_2338(darkX + 10, 64, 5), class_1972.field_37543);
        p.method_51469().placeStructure(class_7058.field_38428, new class_2338(cityX, 64, cityZ));
        return p;
    }

    private static String geode(int x, int z) {
        return use(put(at(64), field_27159, x, 0, z), GEODE_FINDER);
    }

    /**
     * The squared distances are 146, 400 and 410, so none is within 12 (144); the y -1 case still
     * expects two, which fits a reach of 20 (400) there.
     */
    private static class_3222 deep(int y) {
        return put(put(put(at(y), field_10442, 12, 1, 1), field_10442, 20, 0, 0), field_10442, 19, 7, 0);
    }

    @Test
    void scannerGogglesCountAndMarkOresFor100Ticks() {
        // Of the five blocks, STONE is the one the count of 4 leaves out, and (0, 0, -12) sits
        // exactly on the radius.
        class_3222 p = put(put(at(64), field_10418, 3, 0, 0), field_10213, 0, -5, 2);
        put(put(put(p, field_23077, -1, 1, 1), field_22109, 0, 0, -12), STONE, 1, 0, 0);
        check(p, MINING_SCANNER_GOGGLES, "Ores detected nearby: 4", 400);
        List<class_1297> m = markers(p);
        // Markers sit at block centres and are expected in order of ascending x, then y.
        assertEquals(List.of("-0.5 65.0 1.5", "0.5 59.0 2.5", "0.5 64.0 -11.5", "3.5 64.0 0.5"),
                m.stream().map(e -> e.method_23317() + " " + e.method_23318() + " " + e.method_23321()).toList());
        m.forEach(e -> assertArrayEquals(new boolean[] {true, true, true, true, true}, e.flags()));
        p.server().tick(99);
        assertEquals(4, markers(p).size());
        p.server().tick();
        assertEquals(0, markers(p).size());
    }

    @Test
    void scannerGogglesMarkOnlyTheFirst48() {
        class_3222 p = at(64);
        // Fifty ores on a 10 by 5 grid one block below the player are all within reach, so the
        // count reports every one while markers stop at 48.
        for (int i = 0; i < 50; i++) {
            put(p, field_29219, i % 10 - 5, -1, i / 10);
        }
        assertEquals("Ores detected nearby: 50", use(p, MINING_SCANNER_GOGGLES));
        assertEquals(48, markers(p).size());
    }

    @Test
    void oreScannerCountsEachKind() {
        class_3222 p = put(put(put(at(64), field_10418, 2, 0, 0), field_29219, 0, 3, 0), field_10418, -4, -4, 0);
        put(put(put(p, field_10442, 0, 0, 5), field_10213, 1, 1, 1), field_22109, 0, -2, 0);
        put(put(p, field_23077, 0, 0, -1), STONE, 1, 0, 0);
        check(p, ORE_SCANNER, "Detected: 3 coal, 1 gold, 1 diamond, 1 nether quartz, 1 ancient debris", 200);
    }

    @Test
    void crystalResonatorCountsItsFourGroups() {
        class_3222 p = put(put(put(at(64), field_10442, 2, 0, 0), field_29029, 0, 3, 0), field_29030, -4, -4, 0);
        put(put(put(p, field_10571, 0, 0, 5), field_29026, 1, 1, 1), field_23077, 0, -2, 0);
        put(put(p, field_22109, 0, 0, -1), field_10418, 1, 0, 0);
        // Eight blocks are placed and seven are counted, so one falls in none of the four groups.
        check(p, CRYSTAL_RESONATOR, "Crystal resonance: 2 diamond, 1 redstone, 3 gold, 1 ancient debris", 600);
    }

    @Test
    void geodeFinderFindsTheNearestAmethyst() {
        // The block at (0, -3, 10), about 10.4 away, beats the one 20 away; distances are reported
        // rounded down.
        class_3222 p = put(put(at(64), field_27159, 0, -3, 10), field_27160, 0, 0, -20);
        check(p, GEODE_FINDER, "Geode south, 10 blocks away", 400);
    }

    @Test
    void echoLocatorReportsTheNearerFind() {
        check(echo(320, 0, -500), ECHO_LOCATOR, "Deep dark east, 320 blocks away", 1200);
    }

    @Test
    void scansKeepToTheirSphereAndReportNothingFound() {
        // The edge pairs are 146 > 144 and 144 for the goggles, 101 > 100 and 100 for the ore
        // scanner, and 1025 > 1024 and 1024 for the geode finder.
        check(put(at(64), field_10418, 11, 5, 0), MINING_SCANNER_GOGGLES, "No ores nearby", 400);
        assertEquals("Ores detected nearby: 1", use(put(at(64), field_10418, 12, 0, 0), MINING_SCANNER_GOGGLES));
        check(put(at(64), field_10418, 8, 6, 1), ORE_SCANNER, "Detected: no nearby ores", 200);
        assertEquals("Detected: 1 coal", use(put(at(64), field_10418, 10, 0, 0), ORE_SCANNER));
        check(deep(0), CRYSTAL_RESONATOR, "Crystal resonance: no target ores within 12 blocks", 600);
        assertEquals("Crystal resonance: 2 diamond", use(deep(-1), CRYSTAL_RESONATOR));
        check(put(at(64), field_27159, 31, 8, 0), GEODE_FINDER, "No geode found nearby", 400);
        assertEquals("Geode north, 32 blocks away", use(put(at(64), field_27160, 0, 0, -32), GEODE_FINDER));
        check(echo(2080, 0, -2080), ECHO_LOCATOR, "No deep dark or ancient city found nearby", 1200);
    }

    @Test
    void geodeDirectionWordsAndFirstOfEqualDistances() {
        // Two-part words come when one side is at most twice the other ((4, -3) and (-10, 5)). A
        // longer side gives one word, so (-11, 5) is west. The exact diagonal (3, -3) is worded
        // nearby.
        assertEquals("Geode nearby, 4 blocks away", geode(3, -3));
        assertEquals("Geode north-east, 5 blocks away", geode(4, -3));
        assertEquals("Geode south-west, 11 blocks away", geode(-10, 5));
        assertEquals("Geode west, 12 blocks away", geode(-11, 5));
        assertEquals("Geode north, 12 blocks away", geode(5, -11));
        // The blocks at x 10 and x -10 are equally near, and the expected answer is the one at
        // -10.
        class_3222 p = put(put(at(64), field_27159, 10, 0, 0), field_27160, -10, 0, 0);
        assertEquals("Geode west, 10 blocks away", use(put(p, field_27159, 0, 0, 20), GEODE_FINDER));
    }

    @Test
    void echoLocatorCloserWinsDeepDarkOnATie() {
        assertEquals("Deep dark east, 320 blocks away", use(echo(320, 0, -320), ECHO_LOCATOR));
        assertEquals("Ancient city north, 319 blocks away", use(echo(320, 0, -319), ECHO_LOCATOR));
        // For (32, -31), √1985 ≈ 44.6 gives 44 north-east. The exact diagonal (31, -31), ≈ 43.8,
        // gives 43 and the word nearby.
        assertEquals("Ancient city north-east, 44 blocks away", use(echo(-640, 32, -31), ECHO_LOCATOR));
        assertEquals("Ancient city nearby, 43 blocks away", use(echo(-640, 31, -31), ECHO_LOCATOR));
    }
}
