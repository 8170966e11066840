/*
 * Recovery consumable that, for a server-side player, applies four timed effects, three for 200
 * ticks and one for 600. It then makes two further calls on the player, plays a sound at the
 * player and removes one item unless the final player check holds.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DungeonRecoveryKitItem extends class_1792 {
	private static final int SHORT_EFFECT_DURATION_TICKS = 200;
	private static final int NIGHT_VISION_DURATION_TICKS = 600;

	public DungeonRecoveryKitItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// For any other player type the use ends here with no effects and no item taken.
		if (!(player instanceof class_3222 serverPlayer)) {
			return class_1269.field_5812;
		}

		serverPlayer.method_6092(new class_1293(
				class_1294.field_5924,
				SHORT_EFFECT_DURATION_TICKS,
				0
		));
		serverPlayer.method_6092(new class_1293(
				class_1294.field_5907,
				SHORT_EFFECT_DURATION_TICKS,
				0
		));
		serverPlayer.method_6092(new class_1293(
				class_1294.field_5904,
				SHORT_EFFECT_DURATION_TICKS,
				0
		));
		serverPlayer.method_6092(new class_1293(
				class_1294.field_5925,
				NIGHT_VISION_DURATION_TICKS,
				0
		));
		serverPlayer.method_5646();
		serverPlayer.method_6016(class_1294.field_5899);
		world.method_43128(
				null,
				serverPlayer.method_23317(),
				serverPlayer.method_23318(),
				serverPlayer.method_23321(),
				class_3417.field_14709,
				class_3419.field_15248,
				0.5F,
				1.6F
		);

		// One item is removed only when this check returns false; otherwise the kit stays in the
		// stack.
		if (!serverPlayer.method_68878()) {
			stack.method_7934(1);
		}
		return class_1269.field_5812;
	}
}
