/*
 * This item can be toggled on or off; while enabled and ticking for a player, it pulls nearby item
 * entities toward the point returned by method_33571. The on/off flag is a boolean stored under
 * ENABLED_KEY in the stack's custom-data component. Using the item flips the flag on the server
 * and rewrites the tooltip component to match. Each inventory tick pulls items whose line of sight
 * to the player is clear, and charges one point of damage on 200-tick multiples when something was
 * pulled.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class LootMagnetItem extends class_1792 {
    private static final String ENABLED_KEY = "LootMagnetEnabled";
    private static final double RANGE = 6.0;
    private static final double PULL_STRENGTH = 0.08;
    private static final int DAMAGE_INTERVAL_TICKS = 200;

    public LootMagnetItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // The flag changes only when method_8608 is false, so a client call and a server call
        // never flip it twice; both paths return the same result.
        if (!world.method_8608()) {
            boolean enabled = !isEnabled(stack);
            setEnabled(stack, enabled);
            class_2561 message = enabled
                    ? class_2561.method_43471("item.mbks-useful-items.loot_magnet.enabled")
                    : class_2561.method_43471("item.mbks-useful-items.loot_magnet.disabled");
            player.method_7353(message, true);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // No slot check is made here, so pulling runs for any slot this tick is invoked with.
        if (!(entity instanceof class_1657 player) || !isEnabled(stack)) {
            return;
        }

        boolean pulledItem = pullNearbyItems(world, player);

        // Damage requires both a pull on this tick and a world time divisible by 200, so pulls on
        // other ticks cost nothing. The damage is charged against field_6173 whatever slot the
        // stack is in.
        if (pulledItem && world.method_8510() % DAMAGE_INTERVAL_TICKS == 0) {
            stack.method_7970(1, player, class_1304.field_6173);
        }
    }

    public static class_9279 createEnabledData() {
        class_2487 nbt = new class_2487();
        nbt.method_10556(ENABLED_KEY, true);
        return class_9279.method_57456(nbt);
    }

    public static class_9290 createTooltip(boolean enabled) {
        class_2561 tooltip = enabled
                ? class_2561.method_43471("item.mbks-useful-items.loot_magnet.tooltip.enabled")
                .method_27692(class_124.field_1060)
                : class_2561.method_43471("item.mbks-useful-items.loot_magnet.tooltip.disabled")
                .method_27692(class_124.field_1061);

        return new class_9290(List.of(tooltip));
    }

    /**
     * A missing key defaults to true, so a stack with no stored flag counts as enabled.
     */
    private static boolean isEnabled(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_68566(ENABLED_KEY, true);
    }

    private static void setEnabled(class_1799 stack, boolean enabled) {
        // The method reads the current data, sets the flag and writes back both the data and a
        // fresh tooltip, so the two never disagree.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10556(ENABLED_KEY, enabled);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        stack.method_57379(class_9334.field_49632, createTooltip(enabled));
    }

    private static boolean pullNearbyItems(class_3218 world, class_1657 player) {
        // The box extends RANGE beyond each face of the player's bounding box. Its corners reach
        // further than 6 blocks, which is why the later distance check trims again.
        class_238 searchBox = player.method_5829().method_1014(RANGE);
        List<class_1542> nearbyItems = world.method_8390(
                class_1542.class,
                searchBox,
                itemEntity -> itemEntity.method_5805() && !itemEntity.method_6977()
        );

        boolean pulledAnyItem = false;
        class_243 playerTarget = player.method_33571();

        for (class_1542 itemEntity : nearbyItems) {
            if (!canPullItem(world, player, itemEntity, playerTarget)) {
                continue;
            }

            class_243 itemPosition = getEntityPosition(itemEntity).method_1031(0.0, 0.25, 0.0);
            class_243 direction = playerTarget.method_1020(itemPosition);
            double distance = direction.method_1033();
            // Items within 0.25 are skipped, which also avoids normalising a near-zero vector, and
            // so are items beyond RANGE.
            if (distance <= 0.25 || distance > RANGE) {
                continue;
            }

            class_243 pullVelocity = direction.method_1029().method_1021(PULL_STRENGTH);
            // Each tick keeps 85% of the item's velocity and adds a 0.08 push toward the player.
            // With a steady direction, speed settles near 0.08 / 0.15, about 0.53.
            itemEntity.method_18799(itemEntity.method_18798().method_1021(0.85).method_1019(pullVelocity));
            itemEntity.field_6037 = true;
            pulledAnyItem = true;
        }

        return pulledAnyItem;
    }

    private static class_243 getEntityPosition(class_1297 entity) {
        return new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    /**
     * A ray is cast from the player's target point to the item point raised by 0.25, and the item
     * is pullable only when the hit type is field_1333. As a result, items behind blocks are left
     * alone.
     */
    private static boolean canPullItem(class_3218 world, class_1657 player, class_1542 itemEntity, class_243 playerTarget) {
        class_243 itemTarget = getEntityPosition(itemEntity).method_1031(0.0, 0.25, 0.0);
        class_3959 raycastContext = new class_3959(
                playerTarget,
                itemTarget,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        );

        var hit = world.method_17742(raycastContext);
        return hit.method_17783() == class_239.class_240.field_1333;
    }
}
