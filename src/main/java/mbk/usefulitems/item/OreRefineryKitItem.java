/*
 * Starts a timed per-player effect on use: the player's UUID is mapped to the world time 1200
 * ticks ahead, an 1800-tick cooldown is set and 64 durability is spent. handleBlockBreak, given a
 * broken block's state, drops an extra 1 or 2 of a mapped item at the block's center while that
 * effect is live and the player is not method_68878. isRefineryActive also drops expired entries
 * from the map when it checks them.
 */
package mbk.usefulitems.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class OreRefineryKitItem extends class_1792 {
	private static final int EFFECT_DURATION_TICKS = 20 * 60;
	private static final int COOLDOWN_TICKS = 20 * 90;
	private static final int DURABILITY_COST = 64;
	// Player UUID -> world time at which the refinery effect ends
	private static final Map<UUID, Long> ACTIVE_REFINERY_EFFECTS = new HashMap<>();

	public OreRefineryKitItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 serverPlayer)) {
			return class_1269.field_5812;
		}

		// Using the kit again after the cooldown restarts the 1200-tick window from the current
		// time rather than adding to what remains.
		ACTIVE_REFINERY_EFFECTS.put(user.method_5667(), serverWorld.method_8510() + EFFECT_DURATION_TICKS);
		user.method_7357().method_62835(stack, COOLDOWN_TICKS);
		stack.method_71012(DURABILITY_COST, user, hand);
		serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.ore_refinery_kit.activated"), true);
		serverWorld.method_65096(class_2398.field_11240, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 18, 0.45, 0.45, 0.45, 0.02);
		serverWorld.method_65096(class_2398.field_11211, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 10, 0.35, 0.35, 0.35, 0.02);
		serverWorld.method_8396(null, user.method_24515(), class_3417.field_17605, class_3419.field_15248, 0.9F, 1.2F);
		serverWorld.method_8396(null, user.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.6F, 1.5F);
		return class_1269.field_5812;
	}

	public static void handleBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
		// The cheaper checks come first, so an expired entry is removed only on a break by a
		// non-method_68878 player in a class_3218.
		if (!(world instanceof class_3218 serverWorld) || player.method_68878() || !isRefineryActive(player, serverWorld)) {
			return;
		}

		class_1799 bonusDrop = createBonusDrop(serverWorld, state);
		if (bonusDrop.method_7960()) {
			return;
		}

		class_1542 itemEntity = new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, bonusDrop);
		serverWorld.method_8649(itemEntity);
		serverWorld.method_65096(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 4, 0.2, 0.2, 0.2, 0.01);
		serverWorld.method_8396(null, pos, class_3417.field_17605, class_3419.field_15245, 0.25F, 1.6F);
	}

	private static boolean isRefineryActive(class_1657 player, class_3218 world) {
		Long expireTime = ACTIVE_REFINERY_EFFECTS.get(player.method_5667());
		if (expireTime == null) {
			return false;
		}

		// The comparison is strict: an effect started at time 0 ends at 1200, is still active at
		// time 1200, and is gone at 1201.
		if (world.method_8510() > expireTime) {
			ACTIVE_REFINERY_EFFECTS.remove(player.method_5667());
			return false;
		}

		return true;
	}

	private static class_1799 createBonusDrop(class_3218 world, class_2680 state) {
		class_1792 output = getRefinedOutput(state.method_26204());
		if (output == null) {
			// An empty stack signals no bonus; handleBlockBreak sees it through method_7960 and
			// returns before spawning anything.
			return class_1799.field_8037;
		}

		// The bonus count comes from method_39332 with bounds 1 and 2.
		int count = world.field_9229.method_39332(1, 2);
		return new class_1799(output, count);
	}

	/**
	 * Blocks are matched by identity, mostly in pairs sharing one output, with field_23077 grouped
	 * alongside field_10571 and field_29026; any unlisted block returns null, which
	 * createBonusDrop turns into no bonus.
	 */
	private static class_1792 getRefinedOutput(class_2248 block) {
		if (block == class_2246.field_10418 || block == class_2246.field_29219) {
			return class_1802.field_8713;
		}
		if (block == class_2246.field_10212 || block == class_2246.field_29027) {
			return class_1802.field_33400;
		}
		if (block == class_2246.field_27120 || block == class_2246.field_29221) {
			return class_1802.field_33401;
		}
		if (block == class_2246.field_10571 || block == class_2246.field_29026 || block == class_2246.field_23077) {
			return class_1802.field_33402;
		}
		if (block == class_2246.field_10080 || block == class_2246.field_29030) {
			return class_1802.field_8725;
		}
		if (block == class_2246.field_10090 || block == class_2246.field_29028) {
			return class_1802.field_8759;
		}
		if (block == class_2246.field_10442 || block == class_2246.field_29029) {
			return class_1802.field_8477;
		}
		if (block == class_2246.field_10013 || block == class_2246.field_29220) {
			return class_1802.field_8687;
		}
		if (block == class_2246.field_10213) {
			return class_1802.field_8155;
		}
		if (block == class_2246.field_22109) {
			return class_1802.field_22021;
		}
		return null;
	}
}
