/*
 * Places a block from the player's inventory at a target up to 6.5 blocks away. On the server,
 * method_7836 takes the first block stack in slot order and ray-casts to the extended reach. It
 * then lets that block's own item place it, using a context built from the hit. The gloves take
 * damage and a short cooldown only on success; each failure plays the fail sound.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

public class BlockReachGlovesItem extends class_1792 {
	private static final double EXTENDED_REACH = 6.5;
	private static final int COOLDOWN_TICKS = 5;

	public BlockReachGlovesItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Off the server this returns the success value straight away without placing anything.
	 */
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 glovesStack = player.method_5998(hand);
		if (!(world instanceof class_3218 serverWorld)) {
			return class_1269.field_5812;
		}

		class_1799 blockStack = findPlaceableBlock(player);
		if (blockStack.method_7960()) {
			playFailSound(serverWorld, player);
			return class_1269.field_5814;
		}

		// Only a block hit continues; a miss or any other hit type fails with a sound.
		class_239 hitResult = player.method_5745(EXTENDED_REACH, 0.0F, false);
		if (hitResult.method_17783() != class_239.class_240.field_1332) {
			playFailSound(serverWorld, player);
			return class_1269.field_5814;
		}

		class_3965 blockHitResult = (class_3965) hitResult;
		class_1747 blockItem = (class_1747) blockStack.method_7909();
		class_1750 placementContext =
				new class_1750(player, hand, blockStack, blockHitResult);
		// The context carries the found block stack, not the gloves, and its result is passed back
		// unchanged when placement fails.
		class_1269 placementResult = blockItem.method_7712(placementContext);
		if (!placementResult.method_23665()) {
			playFailSound(serverWorld, player);
			return placementResult;
		}

		glovesStack.method_71012(1, player, hand);
		// A five-tick cooldown limits how fast placements can repeat.
		player.method_7357().method_62835(glovesStack, COOLDOWN_TICKS);
		return class_1269.field_5812;
	}

	/**
	 * Returns the first non-empty stack whose item is a block item, checking slots from 0 upward,
	 * or the shared empty stack when there is none.
	 */
	private static class_1799 findPlaceableBlock(class_1657 player) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (!stack.method_7960() && stack.method_7909() instanceof class_1747) {
				return stack;
			}
		}
		return class_1799.field_8037;
	}

	private static void playFailSound(class_3218 world, class_1657 player) {
		world.method_43128(
				null,
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				class_3417.field_14731,
				class_3419.field_15248,
				0.5F,
				1.2F
		);
	}
}
