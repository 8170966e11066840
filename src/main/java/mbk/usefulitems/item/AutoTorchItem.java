/*
 * Item that, once enabled, places a torch near its holder in the dark and takes one torch from
 * their inventory. Using it on the server flips an enabled flag kept in the stack's custom data
 * component and rewrites the tooltip to match. Every 40 world ticks the inventory tick reads the
 * light level at the player's block position and, at 7 or lower with a torch in the inventory,
 * tries the player's block and then four neighbouring blocks in order. Stacks with no flag stored
 * count as enabled.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class AutoTorchItem extends class_1792 {
    private static final String ENABLED_KEY = "AutoTorchEnabled";
    /**
     * Checked against world time rather than a per-stack counter, so every stack of this item acts
     * on the same ticks.
     */
    private static final int CHECK_INTERVAL_TICKS = 40;
    /**
     * Inclusive ceiling: a torch is placed at light 7 or below, never at 8.
     */
    private static final int LOW_LIGHT_LEVEL = 7;

    public AutoTorchItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Only the server flips the flag; the client skips the toggle but returns the same result.
        if (!world.method_8608()) {
            boolean enabled = !isEnabled(stack);
            setEnabled(stack, enabled);

            class_2561 message = enabled
                ? class_2561.method_43471("item.mbks-useful-items.auto_torch.enabled")
                : class_2561.method_43471("item.mbks-useful-items.auto_torch.disabled");
            player.method_7353(message, true);
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // Non-player holders and disabled stacks do nothing; the slot argument is never read.
        if (!(entity instanceof class_1657 player) || !isEnabled(stack)) {
            return;
        }

        if (world.method_8510() % CHECK_INTERVAL_TICKS != 0) {
            return;
        }

        class_2338 playerPos = player.method_24515();
        // Light is tested before hasTorch, so the inventory scan only runs when it is dark enough.
        if (world.method_22339(playerPos) > LOW_LIGHT_LEVEL || !hasTorch(player)) {
            return;
        }

        class_2338 torchPos = findTorchPosition(world, playerPos);
        if (torchPos == null) {
            return;
        }

        // The torch is taken only after a spot was found, so when every candidate fails no torch
        // is used up.
        world.method_8501(torchPos, class_2246.field_10336.method_9564());
        consumeTorch(player);
    }

    /**
     * Starting data for new stacks, with the flag written as true.
     */
    public static class_9279 createEnabledData() {
        class_2487 nbt = new class_2487();
        nbt.method_10556(ENABLED_KEY, true);
        return class_9279.method_57456(nbt);
    }

    /**
     * Single-line tooltip, styled with field_1060 when on and field_1061 when off.
     */
    public static class_9290 createTooltip(boolean enabled) {
        class_2561 tooltip = enabled
            ? class_2561.method_43471("item.mbks-useful-items.auto_torch.tooltip.enabled").method_27692(class_124.field_1060)
            : class_2561.method_43471("item.mbks-useful-items.auto_torch.tooltip.disabled").method_27692(class_124.field_1061);
        return new class_9290(List.of(tooltip));
    }

    private static boolean isEnabled(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // A missing key reads as true, matching createEnabledData.
        return nbt.method_68566(ENABLED_KEY, true);
    }

    /**
     * Writes the changed compound back as a new component and replaces the tooltip component in
     * the same call, so flag and tooltip never disagree.
     */
    private static void setEnabled(class_1799 stack, boolean enabled) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10556(ENABLED_KEY, enabled);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        stack.method_57379(class_9334.field_49632, createTooltip(enabled));
    }

    private static boolean hasTorch(class_1657 player) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (player.method_31548().method_5438(slot).method_31574(class_1802.field_8810)) {
                return true;
            }
        }
        return false;
    }

    private static void consumeTorch(class_1657 player) {
        // Scans in the same slot order as hasTorch, so it shrinks the same slot hasTorch found
        // first, by one.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(class_1802.field_8810)) {
                stack.method_7934(1);
                return;
            }
        }
    }

    private static class_2338 findTorchPosition(class_3218 world, class_2338 playerPos) {
        // Order of preference: the player's own block, then the four neighbours; the first that
        // passes canPlaceTorchAt wins, and null means none did.
        class_2338[] positionsToTry = {
            playerPos,
            playerPos.method_10095(),
            playerPos.method_10072(),
            playerPos.method_10078(),
            playerPos.method_10067()
        };

        for (class_2338 position : positionsToTry) {
            if (canPlaceTorchAt(world, position)) {
                return position;
            }
        }

        return null;
    }

    private static boolean canPlaceTorchAt(class_3218 world, class_2338 position) {
        class_2680 currentState = world.method_8320(position);
        class_2680 torchState = class_2246.field_10336.method_9564();
        // Both must hold: the current state passes method_45474 and the default torch state passes
        // method_26184 at that position.
        return currentState.method_45474() && torchState.method_26184(world, position);
    }
}
