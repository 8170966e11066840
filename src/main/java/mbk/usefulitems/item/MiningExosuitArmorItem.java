/*
 * Armor piece shared by the four exosuit slots, where only the instance built for field_6169 does
 * per-tick work. Every 20 world ticks, when that piece sits in field_6169 and all four slots hold
 * the exosuit items, it applies a 60-tick field_5917 effect, and at Y 48 or below with light 7 or
 * below it also applies a 100-tick field_5925 effect. Because the refresh period is shorter than
 * both durations, the effects stay on without gaps while the conditions hold.
 * createAttributeModifiers builds the armor, toughness and knockback modifiers per slot, with ids
 * derived from the slot name.
 */
package mbk.usefulitems.item;

import java.util.List;

import mbk.usefulitems.MbksUsefulItems;
import mbk.usefulitems.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9290;

public class MiningExosuitArmorItem extends class_1792 {
	/**
	 * With a 20-tick refresh and a 60-tick duration the effect never lapses between refreshes, and
	 * it lingers up to 60 ticks after the set is broken.
	 */
	private static final int EFFECT_REFRESH_TICKS = 20;
	private static final int EFFECT_DURATION_TICKS = 60;
	private static final int UNDERGROUND_Y_LEVEL = 48;

	/**
	 * The same slot is passed to the settings in the constructor, so the stored value and the
	 * item's configured slot always agree.
	 */
	private final class_1304 equipmentSlot;

	public MiningExosuitArmorItem(class_1792.class_1793 settings, class_1304 equipmentSlot) {
		super(settings.method_63682(equipmentSlot));
		this.equipmentSlot = equipmentSlot;
	}

	@Override
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		// Only the worn helmet applies the set bonus, so it runs once per entity
		if (slot != class_1304.field_6169 || equipmentSlot != class_1304.field_6169 || !(entity instanceof class_1309 livingEntity)) {
			return;
		}

		// Runs only when world time is a multiple of 20: at time 1000 it continues, at 1001 it
		// returns.
		if (world.method_8510() % EFFECT_REFRESH_TICKS != 0L) {
			return;
		}

		if (!isWearingFullSet(livingEntity)) {
			return;
		}

		livingEntity.method_6092(new class_1293(class_1294.field_5917, EFFECT_DURATION_TICKS, 0, true, false, true));

		if (isUndergroundInLowLight(world, livingEntity)) {
			// This duration is the literal 100 rather than EFFECT_DURATION_TICKS, which still
			// outlasts the 20-tick refresh.
			livingEntity.method_6092(new class_1293(class_1294.field_5925, 100, 0, true, false, true));
		}
	}

	/**
	 * Each modifier id joins MOD_ID with "mining_exosuit_<slot>_<attribute>", so field_6174 yields
	 * "mining_exosuit_chestplate_armor" and pieces in different slots get distinct ids; an
	 * unlisted slot yields "any". All three values use the field_6328 operation on the slot group
	 * from getAttributeSlot.
	 */
	public static class_9285 createAttributeModifiers(class_1304 equipmentSlot, double armor, double toughness, double knockbackResistance) {
		String slotName = getSlotName(equipmentSlot);
		class_9274 attributeSlot = getAttributeSlot(equipmentSlot);
		return class_9285.method_57480()
				.method_57487(class_5134.field_23724, new class_1322(class_2960.method_60655(MbksUsefulItems.MOD_ID, "mining_exosuit_" + slotName + "_armor"), armor, class_1322.class_1323.field_6328), attributeSlot)
				.method_57487(class_5134.field_23725, new class_1322(class_2960.method_60655(MbksUsefulItems.MOD_ID, "mining_exosuit_" + slotName + "_toughness"), toughness, class_1322.class_1323.field_6328), attributeSlot)
				.method_57487(class_5134.field_23718, new class_1322(class_2960.method_60655(MbksUsefulItems.MOD_ID, "mining_exosuit_" + slotName + "_knockback_resistance"), knockbackResistance, class_1322.class_1323.field_6328), attributeSlot)
				.method_57486();
	}

	public static class_9290 createTooltip() {
		return new class_9290(
				List.of(
						class_2561.method_43471("item.mbks-useful-items.mining_exosuit.tooltip.full_set").method_27692(class_124.field_1080),
						class_2561.method_43471("item.mbks-useful-items.mining_exosuit.tooltip.underground").method_27692(class_124.field_1080)
				)
		);
	}

	/**
	 * All four slots must hold their exact exosuit item; an empty slot or any other item fails,
	 * and the checks stop at the first mismatch.
	 */
	private static boolean isWearingFullSet(class_1309 livingEntity) {
		return livingEntity.method_6118(class_1304.field_6169).method_31574(ModItems.MINING_EXOSUIT_HELMET)
				&& livingEntity.method_6118(class_1304.field_6174).method_31574(ModItems.MINING_EXOSUIT_CHESTPLATE)
				&& livingEntity.method_6118(class_1304.field_6172).method_31574(ModItems.MINING_EXOSUIT_LEGGINGS)
				&& livingEntity.method_6118(class_1304.field_6166).method_31574(ModItems.MINING_EXOSUIT_BOOTS);
	}

	private static boolean isUndergroundInLowLight(class_3218 world, class_1309 livingEntity) {
		// Both bounds are inclusive: Y 48 with light 7 qualifies, while Y 49 or light 8 does not.
		return livingEntity.method_31478() <= UNDERGROUND_Y_LEVEL && world.method_22339(livingEntity.method_24515()) <= 7;
	}

	/**
	 * Each of the four armor slots gets its own class_9274, and any other slot falls back to
	 * field_49216, matching the "any" name from getSlotName.
	 */
	private static class_9274 getAttributeSlot(class_1304 equipmentSlot) {
		return switch (equipmentSlot) {
			case field_6169 -> class_9274.field_49223;
			case field_6174 -> class_9274.field_49222;
			case field_6172 -> class_9274.field_49221;
			case field_6166 -> class_9274.field_49220;
			default -> class_9274.field_49216;
		};
	}

	private static String getSlotName(class_1304 equipmentSlot) {
		return switch (equipmentSlot) {
			case field_6169 -> "helmet";
			case field_6174 -> "chestplate";
			case field_6172 -> "leggings";
			case field_6166 -> "boots";
			default -> "any";
		};
	}
}
