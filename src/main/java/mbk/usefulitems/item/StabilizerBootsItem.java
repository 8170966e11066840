/*
 * A feet-slot item that, on each tick while worn there by a living entity, damps horizontal
 * sliding on four ice blocks and charges durability for falls. While the wearer is airborne, fall
 * tracking keeps the largest fall distance seen in the stack's custom data. On the first grounded
 * tick it turns that value into a durability cost and resets it to zero, so state carries across
 * ticks on the stack itself. Two static factories build the item's pieces. One makes the attribute
 * modifier set, with a knockback-resistance entry and a fall-damage entry, each under its own id
 * and operation. The other makes a three-line tooltip from translation keys.
 */
package mbk.usefulitems.item;

import java.util.List;

import mbk.usefulitems.MbksUsefulItems;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class StabilizerBootsItem extends class_1792 {
    private static final String MAX_FALL_DISTANCE_KEY = "StabilizerBootsMaxFallDistance";
    private static final double KNOCKBACK_RESISTANCE = 0.35D;
    private static final double FALL_DAMAGE_REDUCTION = -0.25D;

    public StabilizerBootsItem(class_1792.class_1793 settings) {
        // The settings are configured for the same slot that the tick hook later requires.
        super(settings.method_63682(class_1304.field_6166));
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // The boots do nothing when carried anywhere but the feet slot: there is no ice damping
        // and no fall recording.
        if (slot != class_1304.field_6166 || !(entity instanceof class_1309 livingEntity)) {
            return;
        }

        dampenIceSliding(world, livingEntity);
        trackFallAndDrainDurability(stack, livingEntity);
    }

    /**
     * Two entries, each with its own namespaced id under the mod id: +0.35 for knockback
     * resistance, and -0.25 applied with a different operation type for fall damage.
     */
    public static class_9285 createAttributeModifiers() {
        return class_9285.method_57480()
            .method_57487(
                class_5134.field_23718,
                new class_1322(
                    class_2960.method_60655(MbksUsefulItems.MOD_ID, "stabilizer_boots_knockback_resistance"),
                    KNOCKBACK_RESISTANCE,
                    class_1322.class_1323.field_6328
                ),
                class_9274.field_49220
            )
            .method_57487(
                class_5134.field_49077,
                new class_1322(
                    class_2960.method_60655(MbksUsefulItems.MOD_ID, "stabilizer_boots_fall_damage_reduction"),
                    FALL_DAMAGE_REDUCTION,
                    class_1322.class_1323.field_6331
                ),
                class_9274.field_49220
            )
            .method_57486();
    }

    /**
     * Each line is a translation key with the same formatting, so the text itself comes from
     * language files.
     */
    public static class_9290 createTooltip() {
        return new class_9290(
            List.of(
                class_2561.method_43471("item.mbks-useful-items.stabilizer_boots.tooltip.knockback")
                    .method_27692(class_124.field_1080),
                class_2561.method_43471("item.mbks-useful-items.stabilizer_boots.tooltip.fall")
                    .method_27692(class_124.field_1080),
                class_2561.method_43471("item.mbks-useful-items.stabilizer_boots.tooltip.ice")
                    .method_27692(class_124.field_1080)
            )
        );
    }

    private static void dampenIceSliding(class_3218 world, class_1309 livingEntity) {
        // Airborne movement over ice is never slowed. Only grounded ticks are damped.
        if (!livingEntity.method_24828()) {
            return;
        }

        // The block directly below the entity's block position is checked, not the block being
        // touched at the edges.
        class_2338 groundPos = livingEntity.method_24515().method_10074();
        class_2680 groundState = world.method_8320(groundPos);
        if (!isIce(groundState.method_26204())) {
            return;
        }

        class_243 velocity = livingEntity.method_18798();
        // Horizontal speed is scaled by 0.65 on every grounded tick on ice, for example 0.4
        // becomes 0.26. Vertical speed is untouched. The change is marked to be sent to the client.
        livingEntity.method_18800(velocity.field_1352 * 0.65D, velocity.field_1351, velocity.field_1350 * 0.65D);
        livingEntity.field_6037 = true;
    }

    private static void trackFallAndDrainDurability(class_1799 stack, class_1309 livingEntity) {
        // While airborne, only the peak fall distance is kept. The stack is written only when that
        // peak rises, not on every airborne tick.
        float maxFallDistance = getMaxFallDistance(stack);
        if (!livingEntity.method_24828()) {
            if (livingEntity.field_6017 > maxFallDistance) {
                setMaxFallDistance(stack, (float) livingEntity.field_6017);
            }
            return;
        }

        // One durability point per four blocks of the fall that just ended
        if (maxFallDistance >= 4.0F) {
            // Integer truncation sets the cost. For example, 11.5 blocks costs 2 and 4.0 costs 1,
            // while 3.9 costs nothing because of the threshold above.
            int durabilityCost = Math.max(1, (int) (maxFallDistance / 4.0F));
            stack.method_7970(durabilityCost, livingEntity, class_1304.field_6166);
        }

        // The reset is skipped when the value is already zero, so the stack is not rewritten on
        // every grounded tick.
        if (maxFallDistance > 0.0F) {
            setMaxFallDistance(stack, 0.0F);
        }
    }

    /**
     * An identity comparison against four block constants. Any block not listed, including other
     * slippery ones, is not damped.
     */
    private static boolean isIce(class_2248 block) {
        return block == class_2246.field_10295 || block == class_2246.field_10225 || block == class_2246.field_10384 || block == class_2246.field_10110;
    }

    private static float getMaxFallDistance(class_1799 stack) {
        // Returns 0 when the custom data or the key is absent, so a fresh stack starts with no
        // recorded fall.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_66563(MAX_FALL_DISTANCE_KEY, 0.0F);
    }

    private static void setMaxFallDistance(class_1799 stack, float distance) {
        // A read-modify-write: other custom-data keys are kept, and the component is set again to
        // store the new float.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10548(MAX_FALL_DISTANCE_KEY, distance);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
