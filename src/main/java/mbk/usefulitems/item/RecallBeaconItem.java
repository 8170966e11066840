/*
 * Saves a position on the item when used while sneaking, and otherwise starts a three-second
 * recall that teleports the player there unless they move first. The position, dimension id and
 * look angles are kept under the Recall keys in the stack's class_9279 component, with the tooltip
 * rewritten alongside. startRecall records a PendingRecall in a static map keyed by player UUID,
 * and each call to tickPendingRecalls walks that map, dropping, canceling or completing entries.
 * completeRecall looks up the target world and teleports, and only then applies the cooldown and
 * damage to the stack captured at start.
 */
package mbk.usefulitems.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class RecallBeaconItem extends class_1792 {
	private static final String HAS_POSITION_KEY = "RecallHasPosition";
	private static final String DIMENSION_KEY = "RecallDimension";
	private static final String X_KEY = "RecallX";
	private static final String Y_KEY = "RecallY";
	private static final String Z_KEY = "RecallZ";
	private static final String YAW_KEY = "RecallYaw";
	private static final String PITCH_KEY = "RecallPitch";

	private static final int WARMUP_TICKS = 20 * 3;
	/**
	 * 6000 ticks, written as 20 per second times 60 times 5.
	 */
	private static final int COOLDOWN_TICKS = 20 * 60 * 5;
	private static final int SUCCESS_DAMAGE = 8;
	/**
	 * Squared so it compares with a squared distance: moving 0.4 blocks gives 0.16 and keeps the
	 * recall, and 0.6 gives 0.36 and cancels it.
	 */
	private static final double CANCEL_DISTANCE_SQUARED = 0.5 * 0.5;

	/**
	 * Shared by all players and held only in memory, with one entry per UUID, so a new use by the
	 * same player replaces any recall already pending.
	 */
	private static final Map<UUID, PendingRecall> PENDING_RECALLS = new HashMap<>();

	public RecallBeaconItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		// Everything below runs only for a class_3222 player; any other caller gets field_5812
		// with no effect.
		if (!(player instanceof class_3222 serverPlayer)) {
			return class_1269.field_5812;
		}

		// Sneaking always saves, overwriting any stored position, and never starts a recall.
		if (player.method_5715()) {
			savePosition(stack, serverPlayer);
			serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.saved"), true);
			serverPlayer.method_17356(class_3417.field_26980, class_3419.field_15248, 0.45F, 1.4F);
			return class_1269.field_5812;
		}

		SavedPosition savedPosition = getSavedPosition(stack);
		if (savedPosition == null) {
			serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.no_position"), true);
			return class_1269.field_5814;
		}

		// No cooldown is set here, so a canceled or failed recall leaves the item ready again at
		// once.
		startRecall(serverPlayer, stack, savedPosition);
		serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.warmup"), true);
		serverPlayer.method_17356(class_3417.field_15155, class_3419.field_15248, 0.45F, 1.2F);
		return class_1269.field_5812;
	}

	public static class_9279 createDefaultData() {
		return class_9279.field_49302;
	}

	public static class_9290 createTooltip(boolean hasPosition) {
		class_2561 tooltip = hasPosition
			? class_2561.method_43471("item.mbks-useful-items.recall_beacon.tooltip.saved")
				.method_27692(class_124.field_1060)
			: class_2561.method_43471("item.mbks-useful-items.recall_beacon.tooltip.empty")
				.method_27692(class_124.field_1080);

		return new class_9290(List.of(tooltip));
	}

	/**
	 * A recall finishes only on a call made at or after its finishTick. Entries are removed
	 * through the iterator so the map can shrink while it is walked.
	 */
	public static void tickPendingRecalls(MinecraftServer server) {
		Iterator<Map.Entry<UUID, PendingRecall>> iterator = PENDING_RECALLS.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<UUID, PendingRecall> entry = iterator.next();
			class_3222 player = server.method_3760().method_14602(entry.getKey());
			PendingRecall pendingRecall = entry.getValue();

			// A player the lookup cannot find, or for whom method_5805 is false, loses the recall
			// with no message.
			if (player == null || !player.method_5805()) {
				iterator.remove();
				continue;
			}

			// Movement is checked before time, so moving on the final tick still cancels.
			if (hasMoved(player, pendingRecall)) {
				player.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.canceled"), true);
				player.method_17356(class_3417.field_14731, class_3419.field_15248, 0.45F, 1.0F);
				iterator.remove();
				continue;
			}

			if (server.method_3780() >= pendingRecall.finishTick()) {
				completeRecall(server, player, pendingRecall);
				// Removed even when completeRecall found no target world, so a failed recall is
				// not retried.
				iterator.remove();
			}
		}
	}

	private static void savePosition(class_1799 stack, class_3222 player) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		nbt.method_10556(HAS_POSITION_KEY, true);
		// The dimension is stored as an identifier string, which completeRecall parses back with
		// class_2960.method_60654.
		nbt.method_10582(DIMENSION_KEY, player.method_51469().method_27983().method_29177().toString());
		nbt.method_10549(X_KEY, player.method_23317());
		nbt.method_10549(Y_KEY, player.method_23318());
		nbt.method_10549(Z_KEY, player.method_23321());
		nbt.method_10548(YAW_KEY, player.method_36454());
		nbt.method_10548(PITCH_KEY, player.method_36455());
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		stack.method_57379(class_9334.field_49632, createTooltip(true));
	}

	private static SavedPosition getSavedPosition(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		// The flag alone decides whether a position exists, and the fallbacks below apply only
		// when it is set but a key is absent.
		if (!nbt.method_68566(HAS_POSITION_KEY, false)) {
			return null;
		}

		return new SavedPosition(
			nbt.method_68564(DIMENSION_KEY, "minecraft:overworld"),
			nbt.method_68563(X_KEY, 0.0),
			nbt.method_68563(Y_KEY, 64.0),
			nbt.method_68563(Z_KEY, 0.0),
			nbt.method_66563(YAW_KEY, 0.0F),
			nbt.method_66563(PITCH_KEY, 0.0F)
		);
	}

	private static void startRecall(class_3222 player, class_1799 stack, SavedPosition savedPosition) {
		// finishTick is the server tick now plus 60; for example a start at tick 1000 finishes on
		// the first call at tick 1060 or later.
		PENDING_RECALLS.put(player.method_5667(), new PendingRecall(
			stack,
			savedPosition,
			player.method_23317(),
			player.method_23318(),
			player.method_23321(),
			player.method_51469().method_27983().method_29177().toString(),
			player.method_51469().method_8503().method_3780() + WARMUP_TICKS
		));
	}

	// The recall is canceled when the player changes dimension or walks away from the start point
	private static boolean hasMoved(class_3222 player, PendingRecall pendingRecall) {
		String currentDimension = player.method_51469().method_27983().method_29177().toString();
		// Either a different dimension string or a result from method_5649 above
		// CANCEL_DISTANCE_SQUARED counts as moved.
		return !currentDimension.equals(pendingRecall.startDimension())
			|| player.method_5649(pendingRecall.startX(), pendingRecall.startY(), pendingRecall.startZ()) > CANCEL_DISTANCE_SQUARED;
	}

	private static void completeRecall(MinecraftServer server, class_3222 player, PendingRecall pendingRecall) {
		SavedPosition savedPosition = pendingRecall.savedPosition();
		class_2960 dimensionId = class_2960.method_60654(savedPosition.dimension());
		class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, dimensionId);
		class_3218 targetWorld = server.method_3847(worldKey);

		// When method_3847 finds no world for the key, the player gets the failed message and the
		// stack gets neither cooldown nor damage.
		if (targetWorld == null) {
			player.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.failed"), true);
			return;
		}

		player.method_48105(
			targetWorld,
			savedPosition.x(),
			savedPosition.y(),
			savedPosition.z(),
			Set.of(),
			savedPosition.yaw(),
			savedPosition.pitch(),
			true
		);
		player.field_6017 = 0.0;

		// Cooldown and the 8-point method_61653 go to the stack captured in startRecall, not to
		// whatever the player holds now.
		player.method_7357().method_62835(pendingRecall.stack(), COOLDOWN_TICKS);
		pendingRecall.stack().method_61653(SUCCESS_DAMAGE, player);

		player.method_7353(class_2561.method_43471("item.mbks-useful-items.recall_beacon.teleported"), true);
		player.method_17356(class_3417.field_14879, class_3419.field_15248, 0.8F, 1.0F);
	}

	private record SavedPosition(String dimension, double x, double y, double z, float yaw, float pitch) {
	}

	/**
	 * Snapshot taken at start: the stack, the target, the starting coordinates and dimension, and
	 * the tick from which the recall may finish.
	 */
	private record PendingRecall(
		class_1799 stack,
		SavedPosition savedPosition,
		double startX,
		double startY,
		double startZ,
		String startDimension,
		int finishTick
	) {
	}
}
