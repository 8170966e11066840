/*
 * Extends a line of blocks matching the clicked block outward from the clicked face, up to a
 * length kept in the stack's custom data. Sneak-use steps the length from 1 to 8 and wraps to 1. A
 * normal use on a block places copies until it meets a space that is not replaceable, runs out of
 * matching stacks or has a placement fail. While held, it draws a particle every fifth tick at
 * each space the line would fill. getLength and setLength clamp every read and write, and
 * setLength also refreshes the tooltip.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class BuilderWandItem extends class_1792 {
	private static final String LENGTH_KEY = "BuilderWandLength";
	private static final int DEFAULT_LENGTH = 4;
	private static final int MIN_LENGTH = 1;
	private static final int MAX_LENGTH = 8;
	private static final double PREVIEW_RANGE = 6.0;
	private static final int PREVIEW_INTERVAL_TICKS = 5;

	public BuilderWandItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * An air use changes state only when sneaking on the server; otherwise it returns a different
	 * result and changes nothing.
	 */
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 wandStack = player.method_5998(hand);
		if (!world.method_8608() && player.method_5715()) {
			cycleLength(wandStack, player);
			return class_1269.field_5812;
		}
		return class_1269.field_5811;
	}

	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		class_1657 player = context.method_8036();
		// Without a server world or a player nothing is placed or changed.
		if (!(world instanceof class_3218 serverWorld) || player == null) {
			return class_1269.field_5812;
		}

		class_1799 wandStack = context.method_8041();
		// Sneaking takes priority, so a sneak-click on a block only changes the length.
		if (player.method_5715()) {
			cycleLength(wandStack, player);
			return class_1269.field_5812;
		}

		class_2248 clickedBlock = world.method_8320(context.method_8037()).method_26204();
		class_2350 direction = context.method_8038();
		int length = getLength(wandStack);
		int placedBlocks = placeLineOfBlocks(
				serverWorld,
				player,
				clickedBlock,
				context.method_8037(),
				direction,
				length
		);

		// Zero placed blocks plays the fail sound and costs no durability; any positive count
		// costs exactly one.
		if (placedBlocks == 0) {
			playFailSound(serverWorld, context.method_8037());
			return class_1269.field_5814;
		}

		wandStack.method_71012(1, player, context.method_20287());
		return class_1269.field_5812;
	}

	/**
	 * Only a player gets the preview, only when world time is a multiple of 5, and only when this
	 * exact stack object (compared by reference) is in one of the two hands.
	 */
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		if (!(entity instanceof class_1657 player) || world.method_8510() % PREVIEW_INTERVAL_TICKS != 0L) {
			return;
		}
		if (player.method_5998(class_1268.field_5808) != stack && player.method_5998(class_1268.field_5810) != stack) {
			return;
		}
		showPlacementPreview(world, player, stack);
	}

	/**
	 * Public so item settings can seed the default length of 4.
	 */
	public static class_9279 createDefaultData() {
		class_2487 nbt = new class_2487();
		nbt.method_10569(LENGTH_KEY, DEFAULT_LENGTH);
		return class_9279.method_57456(nbt);
	}

	public static class_9290 createTooltip(int length) {
		class_2561 tooltip = class_2561.method_43469("item.mbks-useful-items.builder_wand.tooltip.length", length)
				.method_27692(class_124.field_1075);
		return new class_9290(List.of(tooltip));
	}

	/**
	 * Stops at the first blocked space, empty search or failed placement, so placed blocks are
	 * always contiguous from the clicked block. Example: with length 4, if matching stacks run out
	 * after two placements, the third search finds nothing and 2 is returned.
	 */
	private static int placeLineOfBlocks(
			class_3218 world,
			class_1657 player,
			class_2248 block,
			class_2338 clickedPos,
			class_2350 direction,
			int length
	) {
		int placedBlocks = 0;
		for (int distance = 1; distance <= length; distance++) {
			class_2338 targetPos = clickedPos.method_10079(direction, distance);
			if (!world.method_8320(targetPos).method_45474()) {
				break;
			}
			// Searched again at every step, so when one stack runs out the next matching stack in
			// slot order is used.
			class_1799 matchingStack = findMatchingBlockStack(player, block);
			if (matchingStack.method_7960()) {
				break;
			}
			class_1747 blockItem = (class_1747) matchingStack.method_7909();
			// Places against the block behind the target, as if clicked by the player
			class_2338 supportPos = targetPos.method_10093(direction.method_10153());
			class_3965 hitResult = new class_3965(
					class_243.method_24953(supportPos),
					direction,
					supportPos,
					false
			);
			class_1750 placementContext =
					new class_1750(player, player.method_6058(), matchingStack, hitResult);
			class_1269 result = blockItem.method_7712(placementContext);
			if (!result.method_23665()) {
				break;
			}
			placedBlocks++;
		}
		return placedBlocks;
	}

	/**
	 * Follows the same path and stop rule as placeLineOfBlocks but needs only one matching stack.
	 * It never checks how many blocks are left, so it can mark more spaces than the inventory can
	 * fill.
	 */
	private static void showPlacementPreview(class_3218 world, class_1657 player, class_1799 wandStack) {
		class_239 hitResult = player.method_5745(PREVIEW_RANGE, 0.0F, false);
		if (hitResult.method_17783() != class_239.class_240.field_1332) {
			return;
		}
		class_3965 blockHitResult = (class_3965) hitResult;
		class_2248 clickedBlock = world.method_8320(blockHitResult.method_17777()).method_26204();
		class_1799 matchingStack = findMatchingBlockStack(player, clickedBlock);
		if (matchingStack.method_7960()) {
			return;
		}
		int length = getLength(wandStack);
		class_2350 direction = blockHitResult.method_17780();
		for (int distance = 1; distance <= length; distance++) {
			class_2338 targetPos = blockHitResult.method_17777().method_10079(direction, distance);
			if (!world.method_8320(targetPos).method_45474()) {
				break;
			}
			class_243 center = class_243.method_24953(targetPos);
			world.method_65096(
					class_2398.field_11207,
					center.field_1352,
					center.field_1351,
					center.field_1350,
					1,
					0.2,
					0.2,
					0.2,
					0.01
			);
		}
	}

	private static class_1799 findMatchingBlockStack(class_1657 player, class_2248 block) {
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (!stack.method_7960() && stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() == block) {
				return stack;
			}
		}
		return class_1799.field_8037;
	}

	/**
	 * Clamping on read turns stored values outside 1..8 into a usable length.
	 */
	private static int getLength(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		int length = nbt.method_68083(LENGTH_KEY, DEFAULT_LENGTH);
		return Math.clamp(length, MIN_LENGTH, MAX_LENGTH);
	}

	/**
	 * The tooltip is rebuilt from the same clamped value so the displayed length matches the
	 * stored one.
	 */
	private static void setLength(class_1799 stack, int length) {
		int clampedLength = Math.clamp(length, MIN_LENGTH, MAX_LENGTH);
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		nbt.method_10569(LENGTH_KEY, clampedLength);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		stack.method_57379(class_9334.field_49632, createTooltip(clampedLength));
	}

	/**
	 * Example: 8 + 1 = 9 wraps to 1. Because getLength already clamps, nextLength is at most 9
	 * before the wrap.
	 */
	private static void cycleLength(class_1799 stack, class_1657 player) {
		int nextLength = getLength(stack) + 1;
		if (nextLength > MAX_LENGTH) {
			nextLength = MIN_LENGTH;
		}
		setLength(stack, nextLength);
		player.method_7353(
				class_2561.method_43469("item.mbks-useful-items.builder_wand.length_set", nextLength),
				true
		);
		player.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15248, 0.4F, 1.2F);
	}

	private static void playFailSound(class_3218 world, class_2338 pos) {
		world.method_8396(
				null,
				pos,
				class_3417.field_14731,
				class_3419.field_15248,
				0.5F,
				1.2F
		);
	}
}
