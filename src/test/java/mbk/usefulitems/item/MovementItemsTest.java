/*
 * Covers the recall beacon, rope launcher, loot magnet and mining drone with a test player on a
 * ticking server. Sneak-use saves a recall spot, and plain use starts a 60-tick wait that must
 * pass without moving and can cross dimensions. The rope checks cover pull velocity, its cap, a
 * miss and the fall guard. The magnet checks cover toggling and which items are pulled, and the
 * drone checks cover deploying, collecting, wear, following and being lost. The helpers drop three
 * cobblestone as an item, place stone, move the player along x and find the first drone.
 */
package mbk.usefulitems.item;

import static mbk.usefulitems.ModItems.*;
import static mbk.usefulitems.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import mbk.usefulitems.ModEntities;
import mbk.usefulitems.entity.MiningDroneEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class MovementItemsTest {
    private static String lore(class_1799 s) {
        return s.method_58695(class_9334.field_49632, null).lines().get(0).getString();
    }

    private static class_1542 drop(class_1937 w, double x, double z) {
        class_1542 item = new class_1542(w, x, 64, z, new class_1799(class_2246.COBBLESTONE.asItem(), 3));
        w.method_8649(item);
        return item;
    }

    private static void stone(class_1937 w, int x, int y, int z) {
        w.method_8501(new class_2338(x, y, z), class_2246.STONE.method_9564());
    }

    private static void go(class_3222 p, class_1937 w, double x) {
        // Moves to (x, 64, 0.5) in the given world with yaw and pitch 0.
        p.method_48105((class_3218) w, x, 64, 0.5, Set.of(), 0, 0, true);
    }

    private static MiningDroneEntity drone(class_1937 w) {
        return (MiningDroneEntity) w.entities().stream().filter(MiningDroneEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void recallSavesAndTeleportsAcrossWorlds() {
        class_3222 p = player();
        class_1799 s = holding(p, RECALL_BEACON);
        class_3218 nether = p.server().method_3847(class_1937.NETHER);
        // Saving at a chosen nether spot with yaw 90 and pitch 20 lets the restore be checked on
        // each value.
        p.method_48105(nether, 10.5, 70, -3.5, Set.of(), 90, 20, true);
        p.setSneaking(true);
        use(p);
        assertEquals("Recall position saved", lastMessage(p));
        assertEquals("Position saved", lore(s));
        go(p, p.server().method_3847(class_1937.OVERWORLD), 0.5);
        p.setSneaking(false);
        use(p);
        assertEquals("Recalling in 3 seconds; stand still", lastMessage(p));
        // Fall distance is set to 4 here and must be 0 after the recall.
        p.field_6017 = 4;
        // At 59 ticks the player is still in the overworld; the 60th tick completes the 3-second
        // recall.
        p.server().tick(59);
        assertNotSame(nether, p.method_51469());
        p.server().tick();
        assertSame(nether, p.method_51469());
        assertArrayEquals(new double[] {10.5, 70, -3.5, 90, 20, 0},
                new double[] {p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), p.method_36455(), p.field_6017});
        assertEquals("Recalled to the saved position", lastMessage(p));
        // A successful recall costs a 6000-tick cooldown and 8 durability.
        assertEquals(6000, p.method_7357().remaining(RECALL_BEACON));
        assertEquals(8, s.getDamage());
    }

    @Test
    void recallCancelsOnMoveOrWorldChangeAndFailsWithoutPlace() {
        class_3222 p = player();
        class_1799 s = holding(p, RECALL_BEACON);
        assertEquals(class_1269.field_5814, p.useItem(class_1268.field_5808));
        assertEquals("No position saved: sneak and use to save one", lastMessage(p));
        p.setSneaking(true);
        use(p);
        p.setSneaking(false);
        class_1937 world = p.method_51469();
        go(p, world, 3.5);
        use(p);
        // A shift of 0.6 blocks is enough to cancel.
        go(p, world, 4.1);
        p.server().tick();
        assertEquals("Recall canceled: you moved", lastMessage(p));
        use(p);
        // Changing dimension during the wait also cancels, and the 60 later ticks leave the player
        // at x 4.1.
        go(p, p.server().method_3847(class_1937.NETHER), 4.1);
        p.server().tick();
        assertEquals("Recall canceled: you moved", lastMessage(p));
        p.server().tick(60);
        assertEquals(4.1, p.method_23317());

        // Rewrites the saved dimension in custom data to one the test server lacks, so the wait
        // ends in failure.
        class_2487 nbt = s.method_58695(class_9334.field_49628, null).method_57461();
        nbt.method_10582("RecallDimension", "minecraft:the_end");
        s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        use(p);
        p.server().tick(60);
        assertEquals("Recall failed: the saved dimension is gone", lastMessage(p));
        assertEquals(4.1, p.method_23317());
        // Cancelled and failed recalls charge neither durability nor cooldown, so the sum is 0.
        assertEquals(0, s.getDamage() + p.method_7357().remaining(RECALL_BEACON));
    }

    @Test
    void ropePullsTowardWallAndGuardsFalls() {
        class_3222 p = player();
        class_1799 s = holding(p, ROPE_LAUNCHER);
        stone(p.method_51469(), 0, 65, 10);
        use(p);
        class_243 v = p.method_18798();
        // The pull is straight toward the wall: 0.35 up, and along z 1.25 plus 0.035 per block of
        // the 9.5 from z 0.5 to z 10, about 1.58.
        assertArrayEquals(new double[] {0, 0.35, 1.25 + 9.5 * 0.035}, new double[] {v.field_1352, v.field_1351, v.field_1350}, 0.01);
        assertEquals(1, s.getDamage());
        assertEquals(40, p.method_7357().remaining(ROPE_LAUNCHER));
        // The fall guard lasts 80 ticks: fall distance is cleared on the 80th tick after the pull
        // but not on the 81st.
        p.server().tick(79);
        p.field_6017 = 3;
        p.server().tick();
        assertEquals(0, p.field_6017);
        p.field_6017 = 3;
        p.server().tick();
        assertEquals(3, p.field_6017);
    }

    @Test
    void ropeCapsPullSpeedAndMissOnlyCools() {
        class_3222 p = player();
        holding(p, ROPE_LAUNCHER);
        stone(p.method_51469(), 0, 65, 20);
        use(p);
        // At a distance of 19.5 the formula would give 1.25 + 19.5 * 0.035 = 1.9325, so 1.75 is
        // the cap.
        assertEquals(1.75, p.method_18798().field_1350, 1e-6);
        class_3222 q = player();
        class_1799 s = holding(q, ROPE_LAUNCHER);
        // Looking straight up finds no block, so the launcher only starts a 20-tick cooldown, with
        // no damage or velocity.
        q.method_5808(0.5, 64, 0.5, 0, -90);
        use(q);
        assertEquals(0, s.getDamage() + q.method_18798().method_1033());
        assertEquals(20, q.method_7357().remaining(ROPE_LAUNCHER));
    }

    @Test
    void magnetTogglesAndPullsItemsWhileCarried() {
        class_3222 p = player();
        class_1799 s = holding(p, LOOT_MAGNET);
        class_3218 w = p.method_51469();
        class_1542 item = drop(w, 4.5, 0.5);
        // The magnet starts enabled, so the first use turns it off.
        use(p);
        assertEquals("Loot Magnet disabled", lastMessage(p));
        assertEquals("Disabled", lore(s));
        p.server().tick();
        assertEquals(0, item.method_18798().method_1033());
        use(p);
        assertEquals("Loot Magnet enabled", lastMessage(p));
        // Time 199 plus two ticks passes time 200; by then the item has moved below x 4.45 and the
        // magnet has worn by 1.
        w.setTime(199);
        p.server().tick(2);
        assertTrue(item.method_23317() < 4.45);
        assertEquals(1, s.getDamage());
    }

    @Test
    void magnetLeavesWalledFarAndUnpickableItems() {
        class_3222 p = player();
        class_1799 s = holding(p, LOOT_MAGNET);
        class_3218 w = p.method_51469();
        stone(w, 2, 64, 0);
        stone(w, 2, 65, 0);
        // All three stay put: one behind the two-stone wall at x 2, one about 7 blocks away on the
        // diagonal, and one with a 40-tick pickup delay.
        class_1542[] items = {drop(w, 3.5, 0.5), drop(w, 5.5, 5.5), drop(w, 0.5, 3.5)};
        items[2].setPickupDelay(40);
        w.setTime(199);
        p.server().tick(2);
        for (class_1542 item : items) {
            assertEquals(0, item.method_18798().method_1033());
        }
        assertEquals(0, s.getDamage());
    }

    @Test
    void droneDeploysCollectsWearsAndIsRecalled() {
        class_3222 p = player();
        class_1799 s = holding(p, MINING_DRONE);
        class_3218 w = p.method_51469();
        use(p);
        assertEquals("Mining drone deployed", lastMessage(p));
        assertEquals("Drone active", lore(s));
        // Deploying sets a 10-tick cooldown and puts the drone 1.2 above the player's feet at y
        // 64.
        assertEquals(10, p.method_7357().remaining(MINING_DRONE));
        MiningDroneEntity drone = drone(w);
        assertEquals(65.2, drone.method_23318(), 1e-9);
        class_1542 item = drop(w, 1.5, 0.5);
        // Within 10 ticks the drone collects the three cobblestone one block away, and they land
        // in slot 1.
        p.server().tick(10);
        assertTrue(item.method_31481());
        class_1799 got = p.method_31548().method_5438(1);
        assertEquals(3, got.method_31574(class_2246.COBBLESTONE.asItem()) ? got.method_7947() : 0);
        // After 200 ticks in all, the drone has cost 2 durability.
        p.server().tick(190);
        assertEquals(2, s.getDamage());
        use(p);
        assertEquals("Mining drone recalled", lastMessage(p));
        assertTrue(drone.method_31481());
    }

    @Test
    void droneFollowsThenIsLostFarAwayOrWithoutItemOrOwner() {
        class_3222 p = player();
        holding(p, MINING_DRONE);
        class_3218 w = p.method_51469();
        use(p);
        MiningDroneEntity drone = drone(w);
        // At 10 blocks away the drone follows past x 5 within 20 ticks; at 50 blocks it is lost on
        // the next tick.
        go(p, w, 10.5);
        p.server().tick(20);
        assertTrue(drone.method_23317() > 5);
        go(p, w, 50.5);
        p.server().tick();
        assertEquals("Mining drone lost: you went too far away", lastMessage(p));
        assertTrue(drone.method_31481());

        class_3222 q = player();
        holding(q, MINING_DRONE);
        use(q);
        drone = drone(q.method_51469());
        // Clearing slot 0 removes the drone item, and within 200 ticks the drone stops.
        q.method_31548().setStack(0, class_1799.field_8037);
        q.server().tick(200);
        assertEquals("Mining drone stopped: no drone item left", lastMessage(q));
        assertTrue(drone.method_31481());

        // A drone spawned with no owner is removed on the next tick.
        MiningDroneEntity ownerless = new MiningDroneEntity(ModEntities.MINING_DRONE, w);
        w.method_8649(ownerless);
        p.server().tick();
        assertTrue(ownerless.method_31481());
    }
}
