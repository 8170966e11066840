/*
 * Head item that, while in field_6169, gives the wearer a 60-tick field_5925 effect every 20 ticks
 * of world time when the light at their position is 7 or less. It also takes 1 durability on those
 * refreshes where world time is a multiple of 100. The damage check sits behind the refresh and
 * light checks, so the item wears only in darkness: at time 200 in the dark it refreshes and takes
 * damage, at time 220 it only refreshes.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9290;

public class MiningHelmetItem extends class_1792 {
	private static final int LOW_LIGHT_LEVEL = 7;
	private static final int NIGHT_VISION_DURATION_TICKS = 60;
	private static final int REFRESH_INTERVAL_TICKS = 20;
	private static final int DAMAGE_INTERVAL_TICKS = 100;

	public MiningHelmetItem(class_1792.class_1793 settings) {
		super(settings.method_63682(class_1304.field_6169));
	}

	@Override
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		if (slot != class_1304.field_6169 || !(entity instanceof class_1309 livingEntity)) {
			return;
		}

		if (world.method_8510() % REFRESH_INTERVAL_TICKS != 0L) {
			return;
		}

		if (!isInLowLight(world, livingEntity)) {
			return;
		}

		livingEntity.method_6092(new class_1293(class_1294.field_5925, NIGHT_VISION_DURATION_TICKS, 0, true, false, true));

		// 100 is a multiple of 20, so every time that passes here also passed the refresh filter,
		// giving one point of damage per 100 ticks spent in low light.
		if (world.method_8510() % DAMAGE_INTERVAL_TICKS == 0L) {
			stack.method_7970(1, livingEntity, class_1304.field_6169);
		}
	}

	public static class_9290 createTooltip() {
		class_2561 tooltip = class_2561.method_43471("item.mbks-useful-items.mining_helmet.tooltip.active")
				.method_27692(class_124.field_1080);
		return new class_9290(List.of(tooltip));
	}

	/**
	 * The bound is inclusive: light 7 counts as low, light 8 does not.
	 */
	private static boolean isInLowLight(class_3218 world, class_1309 livingEntity) {
		return world.method_22339(livingEntity.method_24515()) <= LOW_LIGHT_LEVEL;
	}
}
