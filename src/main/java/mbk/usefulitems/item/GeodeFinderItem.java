/*
 * On a server-side use, this item checks every block within a 32-block sphere of the player for
 * either of two block types. It reports the nearest match's compass direction and truncated
 * distance, with particles and sounds at the found block, or at the player when nothing is found.
 * findNearestGeodeBlock performs the search using isGeodeBlock as its test, and getDirection
 * builds the label with a nearby threshold derived from the scan radius. Every server-side use
 * applies a 400-tick cooldown and one point of damage.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class GeodeFinderItem extends class_1792 {
    private static final int SCAN_RADIUS = 32;
    private static final int COOLDOWN_TICKS = 400;

    public GeodeFinderItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Client-side calls skip the scan, cooldown and damage but return the same result as
        // server-side calls.
        if (world instanceof class_3218 serverWorld && player instanceof class_3222 serverPlayer) {
            class_2338 geodePos = findNearestGeodeBlock(serverWorld, player.method_24515());

            if (geodePos == null) {
                serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.geode_finder.not_found"), true);
                playFailFeedback(serverWorld, player.method_24515());
            } else {
                String direction = getDirection(player.method_24515(), geodePos);
                int distance = (int) Math.sqrt(player.method_24515().method_10262(geodePos));
                serverPlayer.method_7353(class_2561.method_43469("item.mbks-useful-items.geode_finder.found", direction, distance), true);
                // Found feedback plays at the geode block itself, while the fail branch plays at
                // the player's position.
                playFoundFeedback(serverWorld, geodePos);
            }

            player.method_7357().method_62835(stack, COOLDOWN_TICKS);
            stack.method_71012(1, player, hand);

            return class_1269.field_5812;
        }

        return class_1269.field_5812;
    }

    /**
     * The loop walks a 65×65×65 cube of 274,625 offsets. Ties keep the first match in x, then y,
     * then z loop order, because a later block must be strictly closer to replace it. The method
     * returns null when no matching block lies within the sphere.
     */
    private static class_2338 findNearestGeodeBlock(class_3218 world, class_2338 center) {
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
            for (int y = -SCAN_RADIUS; y <= SCAN_RADIUS; y++) {
                for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    double distance = center.method_10262(pos);

                    // Offsets outside the sphere (squared distance over 1024) or not closer than
                    // the current best are rejected before the block state is read. As a result,
                    // world reads happen only for positions that could improve the result.
                    if (distance > SCAN_RADIUS * SCAN_RADIUS || distance >= nearestDistance) {
                        continue;
                    }

                    class_2680 state = world.method_8320(pos);
                    if (isGeodeBlock(state)) {
                        nearest = pos;
                        nearestDistance = distance;
                    }
                }
            }
        }

        return nearest;
    }

    private static boolean isGeodeBlock(class_2680 state) {
        return state.method_27852(class_2246.field_27159) || state.method_27852(class_2246.field_27160);
    }

    private static String getDirection(class_2338 from, class_2338 to) {
        int dx = to.method_10263() - from.method_10263();
        int dz = to.method_10260() - from.method_10260();

        // SCAN_RADIUS / 8 is 4, so an offset under 4 blocks on both x and z counts as "nearby".
        // Because y is ignored, a block straight below the player reports as nearby at any depth.
        if (Math.abs(dx) < SCAN_RADIUS / 8 && Math.abs(dz) < SCAN_RADIUS / 8) {
            return "nearby";
        }

        String northSouth = dz < 0 ? "north" : "south";
        String eastWest = dx > 0 ? "east" : "west";

        if (Math.abs(dx) > Math.abs(dz) * 2) {
            return eastWest;
        }
        if (Math.abs(dz) > Math.abs(dx) * 2) {
            return northSouth;
        }

        return northSouth + "-" + eastWest;
    }

    private static void playFoundFeedback(class_3218 world, class_2338 pos) {
        // Sixteen particles are spread 0.35 around the block centre, followed by two sounds at the
        // same point.
        world.method_65096(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            16, 0.35, 0.35, 0.35, 0.02);
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_26980, class_3419.field_15248, 0.8f, 1.4f);
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_26944, class_3419.field_15248, 0.7f, 1.2f);
    }

    private static void playFailFeedback(class_3218 world, class_2338 pos) {
        // The particles appear one block above the base of the player's block, while the sound
        // plays at the block centre.
        world.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
            6, 0.25, 0.25, 0.25, 0.01);
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_26982, class_3419.field_15248, 0.5f, 0.6f);
    }
}
