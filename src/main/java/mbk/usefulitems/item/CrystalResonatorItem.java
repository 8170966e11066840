/*
 * Counts four groups of ore blocks, named diamond, redstone, gold and ancient debris in the
 * message, within a sphere around the user and reports them as a message. scanForResonantOres
 * walks the bounding cube, keeps positions within the radius and passes each state to countOre,
 * which tallies into an OreCounts. Each use costs a 600-tick cooldown and one durability, and the
 * total decides which effects play.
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
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CrystalResonatorItem extends class_1792 {
	private static final int NORMAL_SCAN_RADIUS = 12;
	private static final int DEEP_SCAN_RADIUS = 20;
	private static final int DEEPSLATE_LAYER_Y = 0;
	private static final int COOLDOWN_TICKS = 600;

	public CrystalResonatorItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
			return class_1269.field_5812;
		}

		// Strictly below y 0 uses radius 20; at y 0 and above the radius is 12.
		int radius = player.method_31478() < DEEPSLATE_LAYER_Y ? DEEP_SCAN_RADIUS : NORMAL_SCAN_RADIUS;
		// Radius 20 visits 41^3 = 68,921 positions, of which about 33,500 lie in the sphere;
		// radius 12 visits 25^3 = 15,625.
		OreCounts counts = scanForResonantOres(serverWorld, player.method_24515(), radius);
		serverPlayer.method_7353(class_2561.method_43470(counts.toMessage(radius)), true);
		// Cooldown and damage apply whether or not anything was found.
		player.method_7357().method_62835(stack, COOLDOWN_TICKS);
		stack.method_71012(1, player, hand);

		if (counts.total() > 0) {
			playFoundFeedback(serverWorld, player.method_24515());
		} else {
			playEmptyFeedback(serverWorld, player.method_24515());
		}
		return class_1269.field_5812;
	}

	private static OreCounts scanForResonantOres(class_3218 world, class_2338 center, int radius) {
		OreCounts counts = new OreCounts();
		int radiusSquared = radius * radius;
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					class_2338 pos = center.method_10069(x, y, z);
					// Squared distances are compared, so positions exactly on the radius count;
					// for radius 12, (12,0,0) is kept but (9,9,0) is dropped because 162 > 144.
					if (center.method_10262(pos) > radiusSquared) {
						continue;
					}
					countOre(world.method_8320(pos), counts);
				}
			}
		}
		return counts;
	}

	/**
	 * Each state adds to at most one counter because every matching branch returns.
	 */
	private static void countOre(class_2680 state, OreCounts counts) {
		if (state.method_27852(class_2246.field_10442) || state.method_27852(class_2246.field_29029)) {
			counts.diamond++;
			return;
		}
		if (state.method_27852(class_2246.field_10080) || state.method_27852(class_2246.field_29030)) {
			counts.redstone++;
			return;
		}
		if (state.method_27852(class_2246.field_10571)
				|| state.method_27852(class_2246.field_29026)
				|| state.method_27852(class_2246.field_23077)) {
			counts.gold++;
			return;
		}
		if (state.method_27852(class_2246.field_22109)) {
			counts.ancientDebris++;
		}
	}

	private static void playFoundFeedback(class_3218 world, class_2338 pos) {
		world.method_65096(
				class_2398.field_11207,
				pos.method_10263() + 0.5,
				pos.method_10264() + 1.0,
				pos.method_10260() + 0.5,
				18,
				0.45,
				0.45,
				0.45,
				0.02
		);
		world.method_65096(
				class_2398.field_29644,
				pos.method_10263() + 0.5,
				pos.method_10264() + 1.0,
				pos.method_10260() + 0.5,
				10,
				0.35,
				0.35,
				0.35,
				0.02
		);
		world.method_8396(null, pos, class_3417.field_43154, class_3419.field_15248, 0.9F, 1.2F);
		world.method_8396(null, pos, class_3417.field_28081, class_3419.field_15248, 0.5F, 0.8F);
	}

	private static void playEmptyFeedback(class_3218 world, class_2338 pos) {
		world.method_65096(
				class_2398.field_11251,
				pos.method_10263() + 0.5,
				pos.method_10264() + 1.0,
				pos.method_10260() + 0.5,
				6,
				0.25,
				0.25,
				0.25,
				0.01
		);
		world.method_8396(null, pos, class_3417.field_26982, class_3419.field_15248, 0.5F, 0.6F);
	}

	private static class OreCounts {
		private int diamond;
		private int redstone;
		private int gold;
		private int ancientDebris;

		private int total() {
			return diamond + redstone + gold + ancientDebris;
		}

		/**
		 * Lists only non-zero groups in fixed order, for example "Crystal resonance: 3 diamond, 1
		 * gold"; with all zero it names the radius instead. The text is built as a literal string,
		 * not from a translation key.
		 */
		private String toMessage(int radius) {
			List<String> parts = new ArrayList<>();
			addPart(parts, diamond, "diamond");
			addPart(parts, redstone, "redstone");
			addPart(parts, gold, "gold");
			addPart(parts, ancientDebris, "ancient debris");
			if (parts.isEmpty()) {
				return "Crystal resonance: no target ores within " + radius + " blocks";
			}
			return "Crystal resonance: " + String.join(", ", parts);
		}

		private static void addPart(List<String> parts, int count, String name) {
			if (count > 0) {
				parts.add(count + " " + name);
			}
		}
	}
}
