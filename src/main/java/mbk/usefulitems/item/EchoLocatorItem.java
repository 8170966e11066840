/*
 * On a server-side use, this item searches around the player for the nearest position that passes
 * a biome test and for the nearest instance of one structure. It keeps whichever of the two is
 * closer and reports a direction word and a whole-block distance, playing one of two sounds.
 * locateDeepDark and locateAncientCity each wrap one world search in a ScanResult that pairs the
 * position with a translation key. chooseClosest accepts either result being null, and
 * getDirection turns the offset into a compass label. No state is kept between uses, and the
 * cooldown and one point of damage are applied whether or not anything was found.
 */
package mbk.usefulitems.item;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7058;
import net.minecraft.class_7924;

public class EchoLocatorItem extends class_1792 {
    private static final int SCAN_RADIUS_BLOCKS = 2048;
    private static final int BIOME_HORIZONTAL_STEP = 32;
    private static final int BIOME_VERTICAL_STEP = 64;
    private static final int STRUCTURE_RADIUS_CHUNKS = 128;
    private static final int COOLDOWN_TICKS = 1200;

    public EchoLocatorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // When either cast fails, the method returns at once with no search, cooldown or damage,
        // so all of that work happens only on the server.
        if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5812;
        }

        class_2338 playerPos = serverPlayer.method_24515();
        ScanResult deepDarkResult = locateDeepDark(serverWorld, playerPos);
        ScanResult ancientCityResult = locateAncientCity(serverWorld, playerPos);
        ScanResult bestResult = chooseClosest(playerPos, deepDarkResult, ancientCityResult);

        if (bestResult == null) {
            serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.echo_locator.not_found"), true);
            playEchoFailSound(serverWorld, playerPos);
        } else {
            String direction = getDirection(playerPos, bestResult.position());
            // method_10262 yields a squared distance, so the square root is truncated to an int;
            // for example, a squared distance of 1000 gives 31.6, which is reported as 31.
            int distance = (int) Math.sqrt(playerPos.method_10262(bestResult.position()));
            serverPlayer.method_7353(class_2561.method_43469(bestResult.translationKey(), direction, distance), true);
            playEchoFoundSound(serverWorld, playerPos);
        }

        // Both the found and not-found branches reach this point, so a failed scan still costs the
        // full cooldown and one point of damage.
        serverPlayer.method_7357().method_62835(stack, COOLDOWN_TICKS);
        stack.method_71012(1, serverPlayer, hand);

        return class_1269.field_5812;
    }

    /**
     * The biome search uses a 2048-block radius and samples every 32 blocks horizontally and every
     * 64 vertically. The returned point is therefore a sample position, not an exact edge, and a
     * null result means nothing matched within range.
     */
    private static ScanResult locateDeepDark(class_3218 world, class_2338 playerPos) {
        Pair<class_2338, class_6880<class_1959>> result = world.method_42108(
                biomeEntry -> biomeEntry.method_40225(class_1972.field_37543),
                playerPos,
                SCAN_RADIUS_BLOCKS,
                BIOME_HORIZONTAL_STEP,
                BIOME_VERTICAL_STEP
        );

        if (result == null) {
            return null;
        }

        return new ScanResult(result.getFirst(), "item.mbks-useful-items.echo_locator.deep_dark_found");
    }

    private static ScanResult locateAncientCity(class_3218 world, class_2338 playerPos) {
        // The structure is looked up through the world's registry and wrapped as the only entry of
        // a holder set. The chunk generator then searches within 128 chunks, so this radius is
        // counted in chunks while the biome scan counts in blocks.
        class_2378<class_3195> structureRegistry = world.method_30349().method_30530(class_7924.field_41246);
        class_6880<class_3195> ancientCity = structureRegistry.method_46747(class_7058.field_38428);
        class_6885<class_3195> structures = class_6885.method_40246(ancientCity);
        Pair<class_2338, class_6880<class_3195>> result = world.method_14178().method_12129().method_12103(
                world,
                structures,
                playerPos,
                STRUCTURE_RADIUS_CHUNKS,
                false
        );

        if (result == null) {
            return null;
        }

        return new ScanResult(result.getFirst(), "item.mbks-useful-items.echo_locator.ancient_city_found");
    }

    /**
     * Squared distances are compared, so no square root is needed. On a tie the first argument
     * wins, which is the deep dark result as the caller passes it. If both arguments are null the
     * result is null, and the caller reports not found.
     */
    private static ScanResult chooseClosest(class_2338 playerPos, ScanResult first, ScanResult second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }

        double firstDistance = playerPos.method_10262(first.position());
        double secondDistance = playerPos.method_10262(second.position());

        return firstDistance <= secondDistance ? first : second;
    }

    /**
     * Only x and z are used, so height is ignored. An offset under 32 blocks on both axes is
     * "nearby". Otherwise an axis more than twice the other wins alone; for example, dx=100 and
     * dz=-30 gives "east", while dx=50 and dz=-40 gives "north-east". A zero dz counts as south
     * and a zero dx counts as west.
     */
    private static String getDirection(class_2338 from, class_2338 to) {
        int dx = to.method_10263() - from.method_10263();
        int dz = to.method_10260() - from.method_10260();

        if (Math.abs(dx) < BIOME_HORIZONTAL_STEP && Math.abs(dz) < BIOME_HORIZONTAL_STEP) {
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

    private static void playEchoFoundSound(class_3218 world, class_2338 pos) {
        // The +0.5 places both sounds at the centre of the player's block rather than at its
        // corner.
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_28081, class_3419.field_15248, 0.8f, 0.7f);
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_26980, class_3419.field_15248, 0.6f, 0.5f);
    }

    private static void playEchoFailSound(class_3218 world, class_2338 pos) {
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            class_3417.field_28082, class_3419.field_15248, 0.6f, 0.5f);
    }

    /**
     * The translation key is later formatted with the direction and distance as its two arguments.
     */
    private record ScanResult(class_2338 position, String translationKey) {
    }
}
