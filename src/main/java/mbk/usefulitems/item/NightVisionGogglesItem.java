/*
 * Head item that, on every call while in field_6169, reapplies a 260-tick field_5925 effect
 * regardless of light, and takes 1 durability whenever world time is a multiple of 100. Unlike the
 * other head items, the effect itself is not throttled to a refresh interval.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class NightVisionGogglesItem extends class_1792 {
	private static final int NIGHT_VISION_DURATION_TICKS = 260;
	private static final int DAMAGE_INTERVAL_TICKS = 100;

	public NightVisionGogglesItem(class_1792.class_1793 settings) {
		super(settings.method_63682(class_1304.field_6169));
	}

	@Override
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		if (slot != class_1304.field_6169 || !(entity instanceof class_1309 livingEntity)) {
			return;
		}

		livingEntity.method_6092(new class_1293(class_1294.field_5925, NIGHT_VISION_DURATION_TICKS, 0, true, false, true));

		// Damage lands only on times divisible by 100, such as 300 but not 301, independent of how
		// often the effect is reapplied above.
		if (world.method_8510() % DAMAGE_INTERVAL_TICKS == 0L) {
			stack.method_7970(1, livingEntity, class_1304.field_6169);
		}
	}
}
