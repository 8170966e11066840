/*
 * Tests the builder wand, block reach gloves, portable camp kit, auto torch and backpack lantern
 * around a test player. Coordinates are passed as flat x, y, z triples that each() splits into
 * block positions, so put, is and light act on many blocks in one call. The tests place and check
 * blocks, check stack counts and lore, and tick the server between steps.
 */
package mbk.usefulitems.item;

import static mbk.usefulitems.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.function.Consumer;

import mbk.usefulitems.ModItems;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class PlacingToolsTest {
    private static final class_2248 AIR = class_2246.field_10124, STONE = class_2246.STONE, DIRT = class_2246.DIRT;
    /**
     * LIGHT is the block the lantern places and checks for; TORCH is the block given to the auto
     * torch.
     */
    private static final class_2248 LIGHT = class_2246.field_31037, TORCH = class_2246.field_10336;
    private static final class_1269 OK = class_1269.field_5812, FAIL = class_1269.field_5814;
    private static final class_2350 EAST = class_2350.EAST, UP = class_2350.UP, SOUTH = class_2350.field_11035;
    /**
     * A reference block three blocks south of the player at feet height.
     */
    private static final class_2338 WALL = new class_2338(0, 64, 3);
    /**
     * JUnit makes a new instance for each test method, so each test gets its own player, server
     * and world.
     */
    private final class_3222 p = player();
    private final class_3218 w = p.method_51469();

    private static void each(int[] xyz, Consumer<class_2338> action) {
        // The array length must be a multiple of three.
        for (int i = 0; i < xyz.length; i += 3) {
            action.accept(new class_2338(xyz[i], xyz[i + 1], xyz[i + 2]));
        }
    }

    private void put(class_2248 block, int... xyz) {
        each(xyz, pos -> w.method_8501(pos, block.method_9564()));
    }

    private void is(class_2248 block, int... xyz) {
        each(xyz, pos -> assertSame(block, w.method_8320(pos).method_26204()));
    }

    private class_2680 state(int x, int y, int z) {
        return w.method_8320(new class_2338(x, y, z));
    }

    private class_1799 give(int slot, class_2248 block, int count) {
        class_1799 stack = new class_1799(block.asItem(), count);
        p.method_31548().setStack(slot, stack);
        return stack;
    }

    private class_1269 useOn(class_2338 pos, class_2350 side) {
        return p.useOnBlock(class_1268.field_5808, pos, side);
    }

    private static String lore(class_1799 stack) {
        return stack.method_58695(class_9334.field_49632, null).lines().get(0).getString();
    }

    private void light(int level, int... xyz) {
        each(xyz, pos -> w.setLight(pos, level));
    }

    private void tick(int n) {
        p.server().tick(n);
    }

    private class_1799 lanternInDark() {
        class_1799 lantern = new class_1799(ModItems.BACKPACK_LANTERN);
        p.method_31548().setStack(5, lantern);
        // Sets light 0 at the player's feet block, the block above it and the four horizontal
        // neighbours, giving the lantern dark air to fill.
        light(0, 0, 64, 0, 0, 65, 0, 0, 64, -1, 0, 64, 1, 1, 64, 0, -1, 64, 0);
        return lantern;
    }

    @Test
    void wandPlacesLine() {
        class_1799 wand = holding(p, ModItems.BUILDER_WAND);
        class_1799 stone = give(1, STONE, 10);
        put(STONE, 0, 65, 3);
        // Clicking the east face extends a line eastward: stone at x 1 to 4 and air at 5, using 4
        // of 10 stones and 1 durability.
        assertEquals(OK, useOn(new class_2338(0, 65, 3), EAST));
        is(STONE, 1, 65, 3, 2, 65, 3, 3, 65, 3, 4, 65, 3);
        is(AIR, 5, 65, 3);
        assertEquals(6, stone.method_7947());
        assertEquals(1, wand.getDamage());
        tick(5);
    }

    @Test
    void wandStopsAtBlockedSpotOrNoBlocks() {
        class_1799 wand = holding(p, ModItems.BUILDER_WAND);
        class_1799 dirt = give(1, DIRT, 5);
        class_1799 stone = give(2, STONE, 3);
        class_1799 more = give(7, STONE, 1);
        put(STONE, 0, 64, 3);
        put(DIRT, 3, 64, 3);
        // Eastward the line stops at the dirt at x 3, so only x 1 and 2 get stone.
        useOn(WALL, EAST);
        is(STONE, 2, 64, 3);
        is(AIR, 4, 64, 3);
        // Westward the two remaining stones, one from slot 2 and one from slot 7, fill x -1 and
        // -2, and then none are left.
        useOn(WALL, class_2350.WEST);
        is(STONE, -2, 64, 3);
        is(AIR, -3, 64, 3);
        assertEquals(0, stone.method_7947() + more.method_7947());
        // With no stone left the wand fails rather than using the dirt: it places only the kind of
        // block clicked.
        assertEquals(FAIL, useOn(WALL, UP));
        is(AIR, 0, 65, 3);
        assertEquals(5, dirt.method_7947());
        assertEquals(2, wand.getDamage());
    }

    @Test
    void wandSneakCyclesLengthAndWraps() {
        class_1799 wand = holding(p, ModItems.BUILDER_WAND);
        give(1, STONE, 20);
        put(STONE, 0, 64, 3);
        // Sneak-use, on a block or in the air, changes the length instead of placing; the fourth
        // step shows 8 and the fifth wraps to 1.
        p.setSneaking(true);
        for (int i = 0; i < 3; i++) {
            useOn(WALL, EAST);
        }
        use(p);
        assertEquals("Builder Wand length: 8", lastMessage(p));
        use(p);
        assertEquals("Builder Wand length: 1", lastMessage(p));
        assertEquals("Line length: 1", lore(wand));
        is(AIR, 1, 64, 3);
        p.setSneaking(false);
        useOn(WALL, EAST);
        is(STONE, 1, 64, 3);
        is(AIR, 2, 64, 3);
        // A stored length of 99 still gives a line from y 65 to y 72, eight blocks, as if limited
        // to 8.
        class_2487 nbt = new class_2487();
        nbt.method_10569("BuilderWandLength", 99);
        wand.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        useOn(WALL, UP);
        is(STONE, 0, 72, 3);
        is(AIR, 0, 73, 3);
    }

    @Test
    void glovesPlaceFirstBlockItem() {
        class_1799 gloves = holding(p, ModItems.BLOCK_REACH_GLOVES);
        class_1799 dirt = give(3, DIRT, 2);
        give(5, STONE, 2);
        put(STONE, 0, 65, 6);
        use(p);
        // The gloves use dirt from slot 3 before stone from slot 5 and place it against the stone
        // ahead, at z 5, with a 5-tick cooldown.
        is(DIRT, 0, 65, 5);
        assertEquals(1, dirt.method_7947());
        assertEquals(1, gloves.getDamage());
        assertEquals(5, p.method_7357().remaining(ModItems.BLOCK_REACH_GLOVES));
    }

    @Test
    void glovesFailOutOfReachOrWithoutBlocks() {
        class_1799 gloves = holding(p, ModItems.BLOCK_REACH_GLOVES);
        class_1799 dirt = give(3, DIRT, 2);
        // Stone at z 8 is out of reach, so use fails; at z 4 it is in reach but no block item is
        // left.
        put(STONE, 0, 65, 8);
        assertEquals(FAIL, p.useItem(class_1268.field_5808));
        dirt.setCount(0);
        put(STONE, 0, 65, 4);
        assertEquals(FAIL, p.useItem(class_1268.field_5808));
        is(AIR, 0, 65, 7, 0, 65, 3);
        assertEquals(0, gloves.getDamage());
    }

    @Test
    void campKitSetsCamp() {
        class_1799 kit = holding(p, ModItems.PORTABLE_CAMP_KIT);
        kit.setCount(2);
        // Clicking the top of (0, 63, 2) lays out the camp on y 64. Blocks go at (0, 64, 2), at x
        // -1 beside it and at (0, 64, 3), and a two-block bed runs along +z from (-1, 64, 3) to a
        // south-facing head at (-1, 64, 4).
        assertEquals(OK, useOn(new class_2338(0, 63, 2), UP));
        is(class_2246.field_17350, 0, 64, 2);
        is(class_2246.field_9980, -1, 64, 2);
        is(class_2246.field_10034, 0, 64, 3);
        assertEquals(class_2742.field_12557, state(-1, 64, 3).get(class_2244.field_9967));
        class_2680 head = state(-1, 64, 4);
        assertEquals(class_2742.field_12560, head.get(class_2244.field_9967));
        assertEquals(SOUTH, head.get(class_2244.field_11177));
        assertEquals(1, kit.method_7947());
    }

    @Test
    void campKitAllOrNone() {
        class_1799 kit = holding(p, ModItems.PORTABLE_CAMP_KIT);
        // Dirt on the bed's head spot blocks the whole camp: nothing is placed and the kit is
        // kept.
        put(DIRT, -1, 64, 4);
        assertEquals(FAIL, useOn(new class_2338(0, 63, 2), UP));
        is(AIR, 0, 64, 2, -1, 64, 2, 0, 64, 3, -1, 64, 3);
        assertEquals(1, kit.method_7947());
        put(AIR, -1, 64, 4);
        // In creative the camp is placed without using up the kit.
        p.setCreative(true);
        assertEquals(OK, useOn(new class_2338(0, 63, 2), UP));
        is(class_2246.field_10120, -1, 64, 4);
        assertEquals(1, kit.method_7947());
    }

    @Test
    void autoTorchTogglesAndPlaces() {
        class_1799 item = holding(p, ModItems.AUTO_TORCH);
        class_1799 torches = give(2, TORCH, 3);
        put(STONE, 0, 63, 0);
        light(0, 0, 64, 0);
        // The auto torch starts enabled; the first use turns it off, so 40 ticks place nothing.
        use(p);
        assertEquals("Auto Torch disabled", lastMessage(p));
        assertEquals("Disabled", lore(item));
        tick(40);
        is(AIR, 0, 64, 0);
        use(p);
        assertEquals("Auto Torch enabled", lastMessage(p));
        assertEquals("Enabled: places torches in the dark", lore(item));
        tick(40);
        // Once enabled, it puts a torch on the stone at the dark feet spot and uses one of the
        // three.
        is(TORCH, 0, 64, 0);
        assertEquals(2, torches.method_7947());
    }

    @Test
    void autoTorchConditionsAndOrder() {
        holding(p, ModItems.AUTO_TORCH);
        // There is no floor under the player's spot, the north spot is filled with stone, and the
        // south spot has no floor, leaving east and west as candidates.
        put(STONE, 0, 64, -1, 0, 63, -1, 1, 63, 0, -1, 63, 0);
        // Without torches nothing is placed even in the dark.
        light(7, 0, 64, 0);
        tick(40);
        is(AIR, 1, 64, 0);
        class_1799 torches = give(2, TORCH, 3);
        light(8, 0, 64, 0);
        tick(40);
        is(AIR, 1, 64, 0);
        light(7, 0, 64, 0);
        tick(40);
        // Light 7 at the player's block is dark enough but 8 is not, and east is chosen before
        // west.
        is(TORCH, 1, 64, 0);
        is(AIR, -1, 64, 0);
        assertEquals(2, torches.method_7947());
    }

    @Test
    void lanternLightsDarkAir() {
        class_1799 lantern = lanternInDark();
        // Stone at x 1 keeps its spot, so the other five dark air blocks get light blocks at level
        // 15 on the tick that reaches time 200.
        put(STONE, 1, 64, 0);
        w.setTime(199);
        tick(1);
        is(LIGHT, 0, 64, 0, 0, 65, 0, 0, 64, -1, 0, 64, 1, -1, 64, 0);
        assertEquals(15, state(0, 65, 0).get(class_2741.field_12538));
        is(STONE, 1, 64, 0);
        assertEquals(1, lantern.getDamage());
        // Stopping the server removes the light blocks the lantern placed and leaves the stone.
        p.server().stop();
        is(AIR, 0, 64, 0, 0, 65, 0, 0, 64, -1, 0, 64, 1, -1, 64, 0);
        is(STONE, 1, 64, 0);
    }

    @Test
    void lanternLightsExpireAfterLastRefresh() {
        class_1799 lantern = lanternInDark();
        w.method_8501(new class_2338(0, 64, -1), LIGHT.method_9564().method_11657(class_2741.field_12538, 0));
        w.setTime(19);
        tick(21);
        assertEquals(0, lantern.getDamage());
        // Moving 100 blocks away stops refreshes; the light at the feet spot is still there after
        // 79 ticks and gone after 80.
        p.method_5808(100.5, 64, 0.5, 0, 0);
        // Stone put over a light spot stays, because expiry removes only light blocks.
        put(STONE, -1, 64, 0);
        tick(79);
        is(LIGHT, 0, 64, 0);
        tick(1);
        is(AIR, 0, 64, 0);
        is(STONE, -1, 64, 0);
        is(LIGHT, 0, 64, -1);
        tick(20);
        is(AIR, 0, 64, -1);
    }
}
