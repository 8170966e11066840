/*
 * Mining tool that, once a mined block is reported on the server, breaks up to eight more blocks
 * in a 3x3 plane around it and builds up heat stored in the stack's custom data. method_7879 runs
 * the superclass first. If heat is at or above the threshold, it refuses the area mining with a
 * cooldown, a message and overheat effects. Otherwise it calls mineArea and, if anything broke,
 * adds heat, extra damage and drill effects. method_7888 sheds heat once every 20 ticks, so the
 * heat value read and written through getHeat and setHeat is the state both paths share.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class BedrockDrillPrototypeItem extends class_1792 {
	/**
	 * Same key in getHeat, setHeat and createDefaultData; changing it in one place makes the
	 * others read 0.
	 */
	private static final String HEAT_KEY = "BedrockDrillHeat";
	private static final int MAX_HEAT = 100;
	/**
	 * Worked numbers: a cold drill reaches 80 after five productive uses and 96 after the sixth.
	 * The sixth still mines, because the check happens before heat is added, but the seventh is
	 * refused. From 96, two cooling steps (96-4-4=88) bring it back under 90.
	 */
	private static final int HEAT_PER_USE = 16;
	private static final int OVERHEAT_THRESHOLD = 90;
	/**
	 * Applied only on ticks where world time is a multiple of 20.
	 */
	private static final int COOL_AMOUNT_PER_SECOND = 4;
	/**
	 * Cooldown in ticks placed on the stack when a use is refused for heat, five seconds at the
	 * once-per-second cooling rate.
	 */
	private static final int OVERHEAT_COOLDOWN_TICKS = 100;
	private static final int DRILL_DURABILITY = 4096;
	/**
	 * Tool material passed to createSettings; the durability argument is DRILL_DURABILITY and the
	 * other values are used as they stand.
	 */
	private static final class_9886 DRILL_MATERIAL =
			new class_9886(
					class_3481.field_49925,
					DRILL_DURABILITY,
					14.0F,
					5.0F,
					20,
					class_3489.field_52387
			);

	public BedrockDrillPrototypeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Math.max keeps heat from going below 0 before setHeat clamps it again.
	 */
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		// Cools down once per second
		if (world.method_8510() % 20L == 0L) {
			setHeat(stack, Math.max(0, getHeat(stack) - COOL_AMOUNT_PER_SECOND));
		}
	}

	@Override
	public boolean method_7879(
			class_1799 stack,
			class_1937 world,
			class_2680 state,
			class_2338 pos,
			class_1309 miner
	) {
		// The superclass result is taken first and returned on every path, so area mining and heat
		// never change what the caller receives.
		boolean result = super.method_7879(stack, world, state, pos, miner);
		// Area mining needs both a server world and a player; any other case returns the base
		// result with no heat change.
		if (!(world instanceof class_3218 serverWorld) || !(miner instanceof class_1657 player)) {
			return result;
		}
		// The base call above has already run, so a refused use skips only the neighbours, heat
		// and extra damage.
		if (getHeat(stack) >= OVERHEAT_THRESHOLD) {
			player.method_7357().method_62835(stack, OVERHEAT_COOLDOWN_TICKS);
			player.method_7353(class_2561.method_43471("item.mbks-useful-items.bedrock_drill_prototype.overheated"), true);
			playOverheatFeedback(serverWorld, pos);
			return result;
		}
		// Heat and extra damage apply only when at least one neighbour broke; a hit surrounded by
		// air or unbreakable blocks costs nothing beyond the base call.
		int blocksBroken = mineArea(serverWorld, player, stack, pos);
		if (blocksBroken > 0) {
			setHeat(stack, Math.min(MAX_HEAT, getHeat(stack) + HEAT_PER_USE));
			// Damage is 2 plus one per extra block: breaking all eight neighbours costs 10.
			stack.method_7970(2 + blocksBroken, player, class_1304.field_6173);
			playDrillFeedback(serverWorld, pos);
		}
		return result;
	}

	/**
	 * Seeds custom data with heat 0 and the three-line tooltip; getHeat would also read a missing
	 * key as 0.
	 */
	public static class_1792.class_1793 createSettings() {
		return DRILL_MATERIAL.method_61663(
						new class_1792.class_1793(),
						class_3481.field_33715,
						7.0F,
						-2.6F,
						0.0F
				)
				.method_61649(20)
				.method_57349(class_9334.field_49628, createDefaultData())
				.method_57349(class_9334.field_49632, createTooltip());
	}

	private static class_9279 createDefaultData() {
		class_2487 nbt = new class_2487();
		nbt.method_10569(HEAT_KEY, 0);
		return class_9279.method_57456(nbt);
	}

	private static class_9290 createTooltip() {
		return new class_9290(
				List.of(
						class_2561.method_43471("item.mbks-useful-items.bedrock_drill_prototype.tooltip.area")
								.method_27692(class_124.field_1080),
						class_2561.method_43471("item.mbks-useful-items.bedrock_drill_prototype.tooltip.bedrock")
								.method_27692(class_124.field_1063),
						class_2561.method_43471("item.mbks-useful-items.bedrock_drill_prototype.tooltip.heat")
								.method_27692(class_124.field_1061)
				)
		);
	}

	/**
	 * Visits the eight positions around center, skipping center itself, and counts the ones that
	 * actually broke. A pitch beyond 60 degrees either way selects the flat plane.
	 */
	static int mineArea(class_3218 world, class_1657 player, class_1799 stack, class_2338 center) {
		int blocksBroken = 0;
		class_2350 facing = player.method_5735();
		boolean horizontalPlane = Math.abs(player.method_36455()) > 60.0F;
		for (int offsetA = -1; offsetA <= 1; offsetA++) {
			for (int offsetB = -1; offsetB <= 1; offsetB++) {
				if (offsetA == 0 && offsetB == 0) {
					continue;
				}
				class_2338 targetPos = getTargetPos(center, facing, horizontalPlane, offsetA, offsetB);
				class_2680 targetState = world.method_8320(targetPos);
				// Read before the break call so it is still available to the drop call afterwards.
				class_2586 blockEntity = world.method_8321(targetPos);
				// A block counts only if it passes the drill checks, the player may change blocks and
				// the break call reports success. It drops as mined with this stack, so its
				// enchantments apply.
				if (canDrillBreak(targetState, world, targetPos, stack) && player.method_7294()
						&& world.method_30093(targetPos, false, player, 512)) {
					class_2248.method_9511(targetState, world, targetPos, blockEntity, player, stack);
					blocksBroken++;
				}
			}
		}
		return blocksBroken;
	}

	// Picks the 3x3 plane facing the player: flat when looking steeply up or down, otherwise upright
	private static class_2338 getTargetPos(
			class_2338 center,
			class_2350 facing,
			boolean horizontalPlane,
			int offsetA,
			int offsetB
	) {
		// Offsets (1,-1) become (+1,0,-1) in the flat plane, (+1,-1,0) for the two facings tested
		// next, and (0,-1,+1) for any other facing.
		if (horizontalPlane) {
			return center.method_10069(offsetA, 0, offsetB);
		}
		if (facing == class_2350.field_11043 || facing == class_2350.field_11035) {
			return center.method_10069(offsetA, offsetB, 0);
		}
		return center.method_10069(0, offsetB, offsetA);
	}

	private static boolean canDrillBreak(class_2680 state, class_3218 world, class_2338 pos, class_1799 stack) {
		// Rejects empty blocks and any whose value from this check is negative; after that the
		// block must carry the same tag passed in createSettings and pass the stack's own check.
		if (state.method_26215() || state.method_26214(world, pos) < 0.0F) {
			return false;
		}
		return state.method_26164(class_3481.field_33715) && stack.method_7951(state);
	}

	private static int getHeat(class_1799 stack) {
		// A missing component falls back to the empty default, and a missing key reads as 0.
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		return nbt.method_68083(HEAT_KEY, 0);
	}

	private static void setHeat(class_1799 stack, int heat) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		// Clamped to 0..MAX_HEAT, then written back by setting the component again.
		nbt.method_10569(HEAT_KEY, Math.clamp(heat, 0, MAX_HEAT));
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * Two particle bursts and two sounds, all centred on the mined block.
	 */
	private static void playDrillFeedback(class_3218 world, class_2338 pos) {
		world.method_65096(
				class_2398.field_29644,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				12,
				0.35,
				0.35,
				0.35,
				0.04
		);
		world.method_65096(
				class_2398.field_11251,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				6,
				0.25,
				0.25,
				0.25,
				0.02
		);
		world.method_43128(
				null,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				class_3417.field_14891,
				class_3419.field_15245,
				0.6F,
				0.8F
		);
		world.method_43128(
				null,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				class_3417.field_14833,
				class_3419.field_15245,
				0.35F,
				1.8F
		);
	}

	/**
	 * One particle burst and one sound at the block's centre, used instead of the drill effects
	 * when the drill is too hot.
	 */
	private static void playOverheatFeedback(class_3218 world, class_2338 pos) {
		world.method_65096(
				class_2398.field_11239,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				8,
				0.25,
				0.25,
				0.25,
				0.02
		);
		world.method_43128(
				null,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				class_3417.field_15102,
				class_3419.field_15245,
				0.7F,
				0.7F
		);
	}
}
