/*
 * Server-driven entity that trails its owner, sweeps nearby item entities into the owner's
 * inventory and wears down a mining drone item the owner carries. On each tick the base tick runs
 * first and client copies stop there; on the server the owner is looked up by stored UUID, the
 * drone is removed if that owner is missing, in another world or beyond DESPAWN_DISTANCE, and
 * otherwise it steers toward them. Collection, durability drain and particles run on their own
 * intervals keyed off the age counter field_6012. ownerUuid, set only through setOwner, is the
 * drone's sole per-instance state.
 */
package mbk.usefulitems.entity;

import java.util.List;
import java.util.UUID;

import mbk.usefulitems.ModItems;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3856;

public class MiningDroneEntity extends class_1297 implements class_3856 {
    private static final double FOLLOW_SPEED = 0.12;
    private static final double COLLECT_RANGE = 2.5;
    private static final double DESPAWN_DISTANCE = 32.0;
    private static final int ITEM_TRANSFER_INTERVAL_TICKS = 10;
    private static final int DURABILITY_DRAIN_INTERVAL_TICKS = 200;
    /**
     * One shared stack returned by method_7495 for every drone.
     */
    private static final class_1799 DISPLAY_STACK = new class_1799(class_1802.field_27063);

    /**
     * Null until setOwner is called; while null, getOwner yields null and the next server tick
     * removes the drone.
     */
    private UUID ownerUuid;

    public MiningDroneEntity(class_1299<? extends MiningDroneEntity> entityType, class_1937 world) {
        super(entityType, world);
        method_5875(true);
    }

    public void setOwner(class_1657 owner) {
        this.ownerUuid = owner.method_5667();
    }

    public boolean isOwnedBy(class_1657 player) {
        return ownerUuid != null && ownerUuid.equals(player.method_5667());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Repeated after super.method_5773() on every tick, keeping the value set in the
        // constructor in force.
        method_5875(true);

        // Client copies stop here; owner checks, movement, collection and drain run only on the
        // server.
        if (method_73183().method_8608()) {
            return;
        }

        // The drone only exists while its owner is online and in the same world.
        class_3222 owner = getOwner();
        if (owner == null || owner.method_31481() || owner.method_51469() != method_73183()) {
            method_31472();
            return;
        }

        double distance = method_5858(owner);
        // method_5858 is compared against the squared limit (32 * 32 = 1024): an owner 33 blocks
        // away gives 1089 > 1024 and removes the drone.
        if (distance > DESPAWN_DISTANCE * DESPAWN_DISTANCE) {
            method_31472();
            owner.method_7353(class_2561.method_43471("item.mbks-useful-items.mining_drone.too_far"), true);
            return;
        }

        followOwner(owner);
        // Age-based intervals: collection runs at ages 10, 20, 30 and so on, the drain at 200,
        // 400, and particles at every multiple of 20.
        if (field_6012 % ITEM_TRANSFER_INTERVAL_TICKS == 0) {
            collectNearbyItems(owner);
        }
        // The drain is only attempted on multiples of 200; if the owner carries no drone item the
        // drone is removed and the owner told it stopped.
        if (field_6012 % DURABILITY_DRAIN_INTERVAL_TICKS == 0 && !damageMiningDroneItem(owner)) {
            method_31472();
            owner.method_7353(class_2561.method_43471("item.mbks-useful-items.mining_drone.stopped"), true);
            return;
        }

        if (field_6012 % 20 == 0 && method_73183() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(
                class_2398.field_29644,
                method_23317(),
                method_23318() + 0.2,
                method_23321(),
                2,
                0.2,
                0.1,
                0.2,
                0.01
            );
        }
    }

    @Override
    public class_1799 method_7495() {
        return DISPLAY_STACK;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Damage of any kind or amount removes the drone at once and reports the hit as taken.
        method_31472();
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 view) {
    }

    @Override
    protected void method_5652(class_11372 view) {
    }

    private class_3222 getOwner() {
        // Looks the owner up in the server's player list by UUID; null on the client, when
        // unowned, or when that player is not online.
        if (ownerUuid != null && method_73183() instanceof class_3218 serverWorld) {
            return serverWorld.method_8503().method_3760().method_14602(ownerUuid);
        }
        return null;
    }

    private void followOwner(class_3222 owner) {
        // The target hovers 1.4 above the owner's position.
        class_243 target = new class_243(owner.method_23317(), owner.method_23318() + 1.4, owner.method_23321());
        class_243 currentPosition = new class_243(method_23317(), method_23318(), method_23321());
        class_243 direction = target.method_1020(currentPosition);

        // method_1027 gives squared length: more than 1 block away, velocity is damped to 80% and
        // a push of length 0.12 toward the target is added, so speed levels off near 0.12 / (1 -
        // 0.8) = 0.6 per tick; within 1 block it only decays to 65% per tick and the drone
        // settles.
        if (direction.method_1027() > 1.0) {
            class_243 push = direction.method_1029().method_1021(FOLLOW_SPEED);
            method_18799(method_18798().method_1021(0.8).method_1019(push));
        } else {
            method_18799(method_18798().method_1021(0.65));
        }

        method_5784(class_1313.field_6308, method_18798());
        field_6037 = true;
    }

    private void collectNearbyItems(class_3222 owner) {
        // Searches the drone's bounding box grown by 2.5 on every side, skipping dead item
        // entities and empty stacks.
        List<class_1542> items = method_73183().method_8390(
            class_1542.class,
            method_5829().method_1014(COLLECT_RANGE),
            itemEntity -> itemEntity.method_5805() && !itemEntity.method_6983().method_7960()
        );

        for (class_1542 itemEntity : items) {
            class_1799 itemStack = itemEntity.method_6983();
            boolean inserted = owner.method_31548().method_7394(itemStack);
            // A stack only partly taken by the inventory, with items left and a false result,
            // stays on the ground; the entity is removed only on success or when the stack was
            // fully emptied.
            if (inserted || itemStack.method_7960()) {
                itemEntity.method_31472();
                owner.method_51469().method_8396(
                    null,
                    owner.method_24515(),
                    class_3417.field_15197,
                    class_3419.field_15248,
                    0.15F,
                    1.4F
                );
            }
        }
    }

    private boolean damageMiningDroneItem(class_3222 owner) {
        // Scans slots from 0 upward and damages only the first drone item found by one point;
        // returns false when the owner carries none.
        for (int slot = 0; slot < owner.method_31548().method_5439(); slot++) {
            class_1799 stack = owner.method_31548().method_5438(slot);
            if (stack.method_31574(ModItems.MINING_DRONE)) {
                stack.method_7970(1, owner, class_1304.field_6173);
                return true;
            }
        }

        return false;
    }
}
