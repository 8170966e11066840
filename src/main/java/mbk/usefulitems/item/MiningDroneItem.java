/*
 * Toggles a MiningDroneEntity on and off from a held item, keeping an on/off flag in the stack's
 * custom data so the next use knows which branch to take. method_7836 returns with no effect
 * unless the world is a class_3218; otherwise it either removes the user's owned drones in range
 * and clears the flag, or removes any owned drones, spawns a fresh one at the user and sets the
 * flag. setActive writes the flag and a matching tooltip together, so the two stay in step.
 * createInactiveData and createTooltip build the same component values for use from outside.
 */
package mbk.usefulitems.item;

import java.util.List;

import mbk.usefulitems.ModEntities;
import mbk.usefulitems.entity.MiningDroneEntity;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class MiningDroneItem extends class_1792 {
	/**
	 * Key of the boolean inside the stack's custom data; isActive reads it with a default of
	 * false, so a stack without the key counts as inactive.
	 */
	private static final String ACTIVE_KEY = "MiningDroneActive";
	private static final int TOGGLE_COOLDOWN_TICKS = 10;
	/**
	 * Amount the user's box is grown by when searching for owned drones; a drone outside that
	 * grown box is not found and so is not removed.
	 */
	private static final double STOP_SEARCH_RANGE = 128.0;

	public MiningDroneItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Only the class_3218 branch changes the flag or touches drones, so both stay consistent
		// no matter where the call happens.
		if (!(world instanceof class_3218 serverWorld)) {
			return class_1269.field_5812;
		}

		// Second use while active recalls the drone
		if (isActive(stack)) {
			stopExistingDrones(serverWorld, user);
			setActive(stack, false);
			serverWorld.method_65096(class_2398.field_11251, user.method_23317(), user.method_23318() + 1.2, user.method_23321(), 8, 0.35, 0.25, 0.35, 0.02);
			serverWorld.method_8396(null, user.method_24515(), class_3417.field_26982, class_3419.field_15248, 0.8F, 0.8F);
			user.method_7357().method_62835(stack, TOGGLE_COOLDOWN_TICKS);
			user.method_7353(class_2561.method_43471("item.mbks-useful-items.mining_drone.disabled"), true);
			return class_1269.field_5812;
		}

		// Clearing owned drones before spawning means each enabling use leaves at most one owned
		// drone within the search range, even if the flag was false while a drone still existed.
		stopExistingDrones(serverWorld, user);
		MiningDroneEntity drone = new MiningDroneEntity(ModEntities.MINING_DRONE, serverWorld);
		drone.setOwner(user);
		drone.method_5808(user.method_23317(), user.method_23318() + 1.2, user.method_23321(), user.method_36454(), 0.0F);
		serverWorld.method_8649(drone);

		setActive(stack, true);
		serverWorld.method_65096(class_2398.field_29644, user.method_23317(), user.method_23318() + 1.2, user.method_23321(), 12, 0.35, 0.25, 0.35, 0.03);
		serverWorld.method_8396(null, user.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.8F, 1.6F);
		user.method_7357().method_62835(stack, TOGGLE_COOLDOWN_TICKS);
		// Only the enabling branch costs durability; recalling the drone is free.
		stack.method_71012(1, user, hand);
		user.method_7353(class_2561.method_43471("item.mbks-useful-items.mining_drone.enabled"), true);
		return class_1269.field_5812;
	}

	public static class_9279 createInactiveData() {
		class_2487 nbt = new class_2487();
		nbt.method_10556(ACTIVE_KEY, false);
		return class_9279.method_57456(nbt);
	}

	public static class_9290 createTooltip(boolean active) {
		class_2561 tooltip = active
				? class_2561.method_43471("item.mbks-useful-items.mining_drone.tooltip.enabled").method_27692(class_124.field_1060)
				: class_2561.method_43471("item.mbks-useful-items.mining_drone.tooltip.disabled").method_27692(class_124.field_1061);
		return new class_9290(List.of(tooltip));
	}

	private static boolean isActive(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		return nbt.method_68566(ACTIVE_KEY, false);
	}

	/**
	 * The compound is written back as a new component and the tooltip is replaced in the same
	 * call, so the shown state always follows the flag.
	 */
	private static void setActive(class_1799 stack, boolean active) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		nbt.method_10556(ACTIVE_KEY, active);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		stack.method_57379(class_9334.field_49632, createTooltip(active));
	}

	/**
	 * Returns true when at least one owned drone was found and removed, false when none matched
	 * the isOwnedBy predicate.
	 */
	private static boolean stopExistingDrones(class_3218 world, class_1657 user) {
		List<MiningDroneEntity> drones = world.method_8390(MiningDroneEntity.class, user.method_5829().method_1014(STOP_SEARCH_RANGE), drone -> drone.isOwnedBy(user));
		if (drones.isEmpty()) {
			return false;
		}
		for (MiningDroneEntity drone : drones) {
			drone.method_31472();
		}
		return true;
	}
}
