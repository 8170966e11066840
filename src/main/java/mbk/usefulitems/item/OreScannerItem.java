/*
 * Counts ores of ten kinds in a sphere of radius 10 around the user's block position and shows the
 * totals as one message. method_7836 does the work only when world is a class_3218 and player a
 * class_3222. It passes the player's position to scanForOres, which walks every offset and hands
 * each block state to countOre, and countOre bumps the matching field in a fresh OreCounts.
 * toMessage then turns the counts into text, and after the message the stack gets its cooldown.
 */
package mbk.usefulitems.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public class OreScannerItem extends class_1792 {
	private static final int SCAN_RADIUS = 10;
	/**
	 * 200 ticks, written as 20 per second times 10.
	 */
	private static final int COOLDOWN_TICKS = 20 * 10;

	public OreScannerItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		// For any other world or player type nothing is scanned and no cooldown is set, and the
		// value returned at 41 is the same one returned at 38.
		if (world instanceof class_3218 serverWorld && player instanceof class_3222 serverPlayer) {
			OreCounts counts = scanForOres(serverWorld, player.method_24515());
			serverPlayer.method_7353(class_2561.method_43470(counts.toMessage()), true);
			// The cooldown and the method_71012 call with 1 come after the scan and message, so
			// they apply only to uses that produced a message.
			player.method_7357().method_62835(stack, COOLDOWN_TICKS);
			stack.method_71012(1, player, hand);
			return class_1269.field_5812;
		}

		return class_1269.field_5812;
	}

	private static OreCounts scanForOres(class_3218 world, class_2338 center) {
		OreCounts counts = new OreCounts();

		// The three loops cover a 21 by 21 by 21 cube, 9261 positions, and only those passing the
		// sphere test below are read.
		for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
			for (int y = -SCAN_RADIUS; y <= SCAN_RADIUS; y++) {
				for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
					class_2338 position = center.method_10069(x, y, z);

					// Only blocks inside the scan sphere are counted
					if (center.method_10262(position) > SCAN_RADIUS * SCAN_RADIUS) {
						// For example offset (6, 6, 6) gives 108, which is above 100, so it is
						// skipped, while (10, 0, 0) gives exactly 100 and is kept.
						continue;
					}

					countOre(world.method_8320(position), counts);
				}
			}
		}

		return counts;
	}

	/**
	 * The checks form one else-if chain, so a state matching several is counted once, under the
	 * first, and a state matching none changes nothing. The last two compare against single
	 * class_2246 constants with method_27852 instead of class_3481 tags.
	 */
	private static void countOre(class_2680 state, OreCounts counts) {
		if (state.method_26164(class_3481.field_29193)) {
			counts.coal++;
		} else if (state.method_26164(class_3481.field_28988)) {
			counts.iron++;
		} else if (state.method_26164(class_3481.field_29195)) {
			counts.copper++;
		} else if (state.method_26164(class_3481.field_23062)) {
			counts.gold++;
		} else if (state.method_26164(class_3481.field_28990)) {
			counts.redstone++;
		} else if (state.method_26164(class_3481.field_28991)) {
			counts.lapis++;
		} else if (state.method_26164(class_3481.field_28989)) {
			counts.diamond++;
		} else if (state.method_26164(class_3481.field_29194)) {
			counts.emerald++;
		} else if (state.method_27852(class_2246.field_10213)) {
			counts.netherQuartz++;
		} else if (state.method_27852(class_2246.field_22109)) {
			counts.ancientDebris++;
		}
	}

	private static class OreCounts {
		private int coal;
		private int iron;
		private int copper;
		private int gold;
		private int redstone;
		private int lapis;
		private int diamond;
		private int emerald;
		private int netherQuartz;
		private int ancientDebris;

		/**
		 * Lists counts in the fixed order of the calls below and leaves out zeros; for example
		 * coal 3, diamond 1 and all others 0 gives "Detected: 3 coal, 1 diamond".
		 */
		private String toMessage() {
			List<String> parts = new ArrayList<>();
			addPart(parts, coal, "coal");
			addPart(parts, iron, "iron");
			addPart(parts, copper, "copper");
			addPart(parts, gold, "gold");
			addPart(parts, redstone, "redstone");
			addPart(parts, lapis, "lapis");
			addPart(parts, diamond, "diamond");
			addPart(parts, emerald, "emerald");
			addPart(parts, netherQuartz, "nether quartz");
			addPart(parts, ancientDebris, "ancient debris");

			// Reached only when every count is zero.
			if (parts.isEmpty()) {
				return "Detected: no nearby ores";
			}

			return "Detected: " + String.join(", ", parts);
		}

		private static void addPart(List<String> parts, int count, String name) {
			if (count > 0) {
				parts.add(count + " " + name);
			}
		}
	}
}
