/*
 * A head-slot item for server players. Every 100 world ticks it scans a sphere of radius 12 around
 * the wearer's block position for any of four block types. On a match it shows an overlay message,
 * plays a quiet sound to that player and spends one durability point. Nothing is stored between
 * scans, because timing comes only from the world clock.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TreasureGogglesItem extends class_1792 {
    private static final int SCAN_INTERVAL_TICKS = 100;
    private static final int SCAN_RADIUS = 12;

    public TreasureGogglesItem(class_1792.class_1793 settings) {
        super(settings.method_63682(class_1304.field_6169));
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (slot != class_1304.field_6169 || !(entity instanceof class_3222 player)) {
            return;
        }

        // The scan is gated on absolute world time, not a per-stack counter. It fires only when
        // the time is an exact multiple of 100, for example at 1200 but not at 1250.
        if (world.method_8510() % SCAN_INTERVAL_TICKS != 0L) {
            return;
        }

        if (hasTreasureNearby(world, player.method_24515())) {
            player.method_7353(class_2561.method_43471("item.mbks-useful-items.treasure_goggles.detected"), true);
            player.method_17356(class_3417.field_26980, class_3419.field_15248, 0.35F, 1.6F);
            // At most one durability point per scan, however many matching blocks are in range.
            stack.method_7970(1, player, class_1304.field_6169);
        }
    }

    /**
     * Walks a 25 × 25 × 25 cube of 15,625 positions and returns on the first match. With nothing
     * nearby, every position inside the sphere is read.
     */
    private static boolean hasTreasureNearby(class_3218 world, class_2338 center) {
        for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
            for (int y = -SCAN_RADIUS; y <= SCAN_RADIUS; y++) {
                for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
                    class_2338 position = center.method_10069(x, y, z);
                    // Squared distance is compared with 144, which cuts off the cube's corners. A
                    // position exactly 12 blocks away is still included.
                    if (center.method_10262(position) > SCAN_RADIUS * SCAN_RADIUS) {
                        continue;
                    }

                    if (isTreasureBlock(world.method_8320(position))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * An exact identity check against four block constants. Any other state, whatever its
     * properties, is ignored.
     */
    private static boolean isTreasureBlock(class_2680 state) {
        class_2248 block = state.method_26204();
        return block == class_2246.field_10034
            || block == class_2246.field_16328
            || block == class_2246.field_10380
            || block == class_2246.field_10260;
    }
}
