/*
 * Item that lights the dark around its holder with short-lived light blocks and tracks them so
 * they can be removed later. Every 20 world ticks the inventory tick checks the player's block,
 * the block above and four neighbours, placing a level-15 light in air darker than 8 or refreshing
 * an existing light block, and records an expiry 100 ticks ahead in a static per-world map.
 * tickTemporaryLights, given the server, removes expired lights that are still light blocks and
 * prunes the map; removeAllTemporaryLights makes every entry expire at once. Durability drops by
 * one on multiples of 200 when something was placed or refreshed.
 */
package mbk.usefulitems.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_9290;
import net.minecraft.server.MinecraftServer;

public class BackpackLanternItem extends class_1792 {
    private static final int LIGHT_LEVEL = 15;
    private static final int DARKNESS_THRESHOLD = 8;
    private static final int PLACE_INTERVAL_TICKS = 20;
    private static final int LIGHT_LIFETIME_TICKS = 100;
    private static final int DURABILITY_INTERVAL_TICKS = 200;
    // Per world: light block position -> world time at which it expires.
    private static final Map<class_5321<class_1937>, Map<class_2338, Long>> TEMPORARY_LIGHTS = new HashMap<>();

    public BackpackLanternItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        if (world.method_8510() % PLACE_INTERVAL_TICKS != 0) {
            return;
        }

        // 200 is a multiple of 20, so one in ten placement checks can drain, and only when that
        // check placed or refreshed a light.
        if (placeOrRefreshLights(world, player) && world.method_8510() % DURABILITY_INTERVAL_TICKS == 0) {
            stack.method_7970(1, player, class_1304.field_6173);
        }
    }

    public static class_9290 createTooltip() {
        return new class_9290(List.of(
            class_2561.method_43471("item.mbks-useful-items.backpack_lantern.tooltip")
                .method_27692(class_124.field_1080)
        ));
    }

    public static void tickTemporaryLights(MinecraftServer server) {
        Iterator<Map.Entry<class_5321<class_1937>, Map<class_2338, Long>>> worldIterator = TEMPORARY_LIGHTS.entrySet().iterator();
        while (worldIterator.hasNext()) {
            Map.Entry<class_5321<class_1937>, Map<class_2338, Long>> worldEntry = worldIterator.next();
            class_3218 world = server.method_3847(worldEntry.getKey());
            // A world the server no longer returns has its entries dropped without any block being
            // touched.
            if (world == null) {
                worldIterator.remove();
                continue;
            }

            long currentTime = world.method_8510();
            Iterator<Map.Entry<class_2338, Long>> positionIterator = worldEntry.getValue().entrySet().iterator();
            while (positionIterator.hasNext()) {
                Map.Entry<class_2338, Long> positionEntry = positionIterator.next();
                // An entry expires once current time reaches its value: placed at time 1000 it
                // expires at 1100 and goes on the first call at 1100 or later, and refreshes every
                // 20 ticks keep pushing that value out.
                if (currentTime < positionEntry.getValue()) {
                    continue;
                }

                class_2338 pos = positionEntry.getKey();
                // Only light blocks are cleared, so a block that has since been replaced is left
                // alone; the entry is dropped either way.
                if (world.method_8320(pos).method_27852(class_2246.field_31037)) {
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                }
                positionIterator.remove();
            }

            // Worlds with no lights left are pruned so the outer map only holds active worlds.
            if (worldEntry.getValue().isEmpty()) {
                worldIterator.remove();
            }
        }
    }

    /**
     * Runs when the server stops. The map is not saved, so every light it still holds is cleared now.
     */
    public static void removeAllTemporaryLights(MinecraftServer server) {
        // Long.MIN_VALUE is earlier than any world time, so the pass below removes every tracked
        // light.
        TEMPORARY_LIGHTS.values().forEach(lights -> lights.replaceAll((pos, expiry) -> Long.MIN_VALUE));
        tickTemporaryLights(server);
    }

    private static boolean placeOrRefreshLights(class_3218 world, class_1657 player) {
        boolean placedOrRefreshed = false;
        class_2338 center = player.method_24515();
        class_2338[] positions = {
            center,
            center.method_10084(),
            center.method_10095(),
            center.method_10072(),
            center.method_10078(),
            center.method_10067()
        };

        for (class_2338 pos : positions) {
            // Darkness is tested first so tryPlaceOrRefreshLight runs only below level 8; every
            // position is tried, not just the first.
            if (world.method_22339(pos) < DARKNESS_THRESHOLD && tryPlaceOrRefreshLight(world, pos)) {
                placedOrRefreshed = true;
            }
        }

        return placedOrRefreshed;
    }

    private static boolean tryPlaceOrRefreshLight(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Only air or an existing light block qualifies; anything else is left alone.
        if (!state.method_26215() && !state.method_27852(class_2246.field_31037)) {
            return false;
        }

        // An existing light is not placed again, only given a new expiry below, so light blocks
        // this item did not place are also tracked and later removed.
        if (state.method_26215()) {
            world.method_8501(pos, class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, LIGHT_LEVEL));
        }

        // The expiry is the current world time plus 100 ticks.
        TEMPORARY_LIGHTS
            .computeIfAbsent(world.method_27983(), key -> new HashMap<>())
            .put(pos.method_10062(), world.method_8510() + LIGHT_LIFETIME_TICKS);
        return true;
    }
}
