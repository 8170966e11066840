/*
 * A server-side grappling tool. On use it casts a ray up to 24 blocks. If the ray hits a block,
 * the player is launched toward the hit point, a fall-protection deadline is written into the
 * stack's custom data, one durability point is spent and a 40-tick cooldown starts. If it misses,
 * only feedback plays and a shorter cooldown starts. The per-tick inventory hook reads the stored
 * deadline back and clears the holder's fall distance until the world time passes it, so the
 * protection state lives on the stack, not on the player. Every path returns the same result
 * value.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class RopeLauncherItem extends class_1792 {
    /**
     * Custom-data key holding an absolute world time in ticks. A stack without it reads as 0.
     */
    private static final String FALL_PROTECTION_UNTIL_KEY = "RopeLauncherFallProtectionUntil";
    private static final double MAX_RANGE = 24.0D;
    private static final double PULL_STRENGTH = 1.25D;
    private static final double MAX_PULL_SPEED = 1.75D;
    private static final int COOLDOWN_TICKS = 40;
    /**
     * Added to the current world time when a hit lands. For example, a hit at time 1000 stores
     * 1080, and because the inventory check uses <=, protection still holds on tick 1080.
     */
    private static final int FALL_PROTECTION_TICKS = 80;

    public RopeLauncherItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // All the work is decided on the server world. Elsewhere the method returns at once, with
        // no raycast, cooldown or data change.
        if (!(world instanceof class_3218 serverWorld)) {
            return class_1269.field_5812;
        }

        class_239 hitResult = player.method_5745(MAX_RANGE, 0.0F, false);
        // Anything other than a block hit counts as a miss, including nothing within range.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            playMissFeedback(serverWorld, player);
            // A miss costs no durability but still starts a cooldown of 20, half of
            // COOLDOWN_TICKS.
            player.method_7357().method_62835(stack, 20);
            return class_1269.field_5812;
        }

        class_3965 blockHitResult = (class_3965) hitResult;
        class_243 hitPos = blockHitResult.method_17784();
        pullPlayerToward(player, hitPos);
        // The deadline is based on the current server time, so protection covers the launch tick
        // and the flight that follows.
        setFallProtectionUntil(stack, serverWorld.method_8510() + FALL_PROTECTION_TICKS);
        // Exactly one durability point per successful hit, charged against the hand that used the
        // item.
        stack.method_71012(1, player, hand);
        player.method_7357().method_62835(stack, COOLDOWN_TICKS);
        playHitFeedback(serverWorld, player, hitPos);

        return class_1269.field_5812;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        // The slot is not checked, so this applies wherever the hook runs for this stack. A stack
        // that has never hit reads 0, which no positive world time satisfies.
        if (world.method_8510() <= getFallProtectionUntil(stack)) {
            // Clearing the fall distance on every tick of the window discards any height built up
            // during the flight.
            player.field_6017 = 0.0D;
        }
    }

    /**
     * The pull is measured from the eye position. Targets under one block away get no pull at all,
     * which also keeps a near-zero vector from being normalized.
     */
    private static void pullPlayerToward(class_1657 player, class_243 hitPos) {
        class_243 playerPos = player.method_33571();
        class_243 pullDirection = hitPos.method_1020(playerPos);
        double distance = pullDirection.method_1033();
        if (distance < 1.0D) {
            return;
        }

        // Speed is 1.25 + 0.035 × distance, capped at 1.75. For example, 10 blocks gives 1.6, and
        // anything beyond about 14.3 blocks reaches the cap.
        double speed = Math.min(MAX_PULL_SPEED, PULL_STRENGTH + distance * 0.035D);
        class_243 pullVelocity = pullDirection.method_1029().method_1021(speed);
        // Vertical speed is raised to at least 0.35, so a level or downward target still gives an
        // upward hop. The horizontal parts keep the scaled direction.
        player.method_18800(pullVelocity.field_1352, Math.max(0.35D, pullVelocity.field_1351), pullVelocity.field_1350);
        player.field_6037 = true;
        player.field_6017 = 0.0D;
    }

    private static long getFallProtectionUntil(class_1799 stack) {
        // A missing component reads as the empty default, and a missing key reads as 0.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_68080(FALL_PROTECTION_UNTIL_KEY, 0L);
    }

    /**
     * A read-modify-write, so other keys in the stack's custom data survive. The component is set
     * again so the new value is stored on the stack.
     */
    private static void setFallProtectionUntil(class_1799 stack, long time) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10544(FALL_PROTECTION_UNTIL_KEY, time);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Two sounds, one at the player and a higher-pitched one at the hit point, plus 12 particles
     * spread around the hit point.
     */
    private static void playHitFeedback(class_3218 world, class_1657 player, class_243 hitPos) {
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14596, class_3419.field_15248, 0.7F, 1.2F);
        world.method_43128(null, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, class_3417.field_14859, class_3419.field_15248, 0.8F, 1.4F);
        world.method_65096(class_2398.field_11205, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, 12, 0.15D, 0.15D, 0.15D, 0.02D);
    }

    /**
     * A quieter, lower-pitched sound than on a hit, with 4 particles placed 1.2 blocks ahead of
     * the eyes along the look direction.
     */
    private static void playMissFeedback(class_3218 world, class_1657 player) {
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14596, class_3419.field_15248, 0.45F, 0.75F);
        class_243 particlePos = player.method_33571().method_1019(player.method_5828(0.0F).method_1021(1.2D));
        world.method_65096(class_2398.field_11203, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 4, 0.1D, 0.1D, 0.1D, 0.01D);
    }
}
