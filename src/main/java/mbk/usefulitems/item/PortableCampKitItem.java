/*
 * Places a campsite of five blocks beside the clicked face when the item is used on a block,
 * working only when method_8608 is false. The origin is the position adjacent to the clicked face,
 * createCampsiteBlocks builds the layout from the player's facing, and canPlaceCampsite checks
 * every target before any block is set. If all fit, placeCampsite sets them in map order, one kit
 * is used up and a sound plays; otherwise a different sound plays and the world and stack stay as
 * they were.
 */
package mbk.usefulitems.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class PortableCampKitItem extends class_1792 {
	public PortableCampKitItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		class_1657 player = context.method_8036();

		if (world.method_8608()) {
			return class_1269.field_5812;
		}

		// The campfire goes into the space next to the clicked face, not into the clicked block
		// itself.
		class_2338 origin = context.method_8037().method_10093(context.method_8038());
		class_2350 facing = getPlacementFacing(context);
		Map<class_2338, class_2680> campsiteBlocks = createCampsiteBlocks(origin, facing);

		if (!canPlaceCampsite(world, campsiteBlocks)) {
			world.method_8396(null, origin, class_3417.field_14731, class_3419.field_15245, 0.6F, 0.7F);
			// Nothing is placed and the kit is kept when any of the five positions fails.
			return class_1269.field_5814;
		}

		placeCampsite(world, campsiteBlocks);
		// The kit is consumed only after placement has gone ahead.
		consumeKit(context.method_8041(), player);
		world.method_8396(null, origin, class_3417.field_34375, class_3419.field_15245, 0.8F, 1.0F);

		return class_1269.field_5812;
	}

	private static class_2350 getPlacementFacing(class_1838 context) {
		class_1657 player = context.method_8036();
		if (player == null) {
			// Without a player, the layout falls back to field_11043 as its facing.
			return class_2350.field_11043;
		}

		return player.method_5735();
	}

	/**
	 * Relative to origin the layout puts the campfire at origin, the crafting table one step
	 * right, the chest one step ahead, the bed foot one ahead and one right, and the bed head two
	 * ahead and one right, where right is facing.method_10170().
	 */
	private static Map<class_2338, class_2680> createCampsiteBlocks(class_2338 origin, class_2350 facing) {
		class_2350 right = facing.method_10170();
		// A LinkedHashMap keeps insertion order, so placement follows the put order below and sets
		// the bed foot before its head.
		Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

		class_2338 campfirePos = origin;
		class_2338 craftingTablePos = origin.method_10093(right);
		class_2338 chestPos = origin.method_10093(facing);
		class_2338 bedFootPos = origin.method_10093(facing).method_10093(right);
		class_2338 bedHeadPos = bedFootPos.method_10093(facing);

		blocks.put(campfirePos, class_2246.field_17350.method_9564());
		blocks.put(craftingTablePos, class_2246.field_9980.method_9564());
		// The chest and both bed halves take the same facing, and the two bed halves differ only
		// in their class_2742 part value.
		blocks.put(chestPos, class_2246.field_10034.method_9564().method_11657(class_2383.field_11177, facing));
		blocks.put(bedFootPos, class_2246.field_10120.method_9564()
			.method_11657(class_2244.field_11177, facing)
			.method_11657(class_2244.field_9967, class_2742.field_12557));
		blocks.put(bedHeadPos, class_2246.field_10120.method_9564()
			.method_11657(class_2244.field_11177, facing)
			.method_11657(class_2244.field_9967, class_2742.field_12560));

		return blocks;
	}

	private static boolean canPlaceCampsite(class_1937 world, Map<class_2338, class_2680> campsiteBlocks) {
		for (Map.Entry<class_2338, class_2680> entry : campsiteBlocks.entrySet()) {
			class_2338 position = entry.getKey();
			class_2680 newState = entry.getValue();
			class_2680 currentState = world.method_8320(position);

			// Each target's current state must pass method_45474 and the new state must pass
			// method_26184 there; the first failing entry ends the check.
			if (!currentState.method_45474() || !newState.method_26184(world, position)) {
				return false;
			}
		}

		return true;
	}

	private static void placeCampsite(class_1937 world, Map<class_2338, class_2680> campsiteBlocks) {
		for (Map.Entry<class_2338, class_2680> entry : campsiteBlocks.entrySet()) {
			world.method_8501(entry.getKey(), entry.getValue());
		}
	}

	private static void consumeKit(class_1799 stack, class_1657 player) {
		// A null player always consumes one; otherwise one is consumed unless method_68878 returns
		// true.
		if (player == null || !player.method_68878()) {
			stack.method_7934(1);
		}
	}
}
