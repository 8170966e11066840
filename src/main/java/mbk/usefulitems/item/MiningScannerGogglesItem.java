/*
 * On use, scans a sphere of radius 12 around the user for ore blocks, spawns glowing invisible
 * armor-stand markers on up to 48 of them, and reports the total found. Each spawned marker is
 * recorded in ORE_MARKERS with its world key, entity UUID and expiry time. tickOreMarkers removes
 * markers as they expire, and removeAllOreMarkers clears the rest when the server stops. Every use
 * on a class_3218 by a class_3222 costs 1 durability and starts a 400-tick cooldown, whether or
 * not ores were found.
 */
package mbk.usefulitems.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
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
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class MiningScannerGogglesItem extends class_1792 {
	private static final int SCAN_RADIUS = 12;
	private static final int COOLDOWN_TICKS = 400;
	private static final int MARKER_DURATION_TICKS = 100;
	/**
	 * Limits markers spawned per scan, not the count reported, so a scan can report more ores than
	 * it marks.
	 */
	private static final int MAX_MARKED_ORES = 48;
	/**
	 * Shared by every player and world. tickOreMarkers removes entries and despawns their entities,
	 * and removeAllOreMarkers does so for all of them when the server stops.
	 */
	private static final List<OreMarker> ORE_MARKERS = new ArrayList<>();

	public MiningScannerGogglesItem(class_1792.class_1793 settings) {
		super(settings.method_63682(class_1304.field_6169));
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Both a class_3218 world and a class_3222 user are required; otherwise no scan, cooldown
		// or durability cost happens.
		if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 serverPlayer)) {
			return class_1269.field_5812;
		}

		int detectedOres = scanAndMarkOres(serverWorld, user.method_24515());
		if (detectedOres == 0) {
			serverPlayer.method_7353(class_2561.method_43471("item.mbks-useful-items.mining_scanner_goggles.none"), true);
			serverWorld.method_8396(null, user.method_24515(), class_3417.field_43154, class_3419.field_15248, 0.35F, 0.65F);
		} else {
			serverPlayer.method_7353(class_2561.method_43469("item.mbks-useful-items.mining_scanner_goggles.detected", detectedOres), true);
			serverWorld.method_8396(null, user.method_24515(), class_3417.field_43154, class_3419.field_15248, 0.7F, 1.4F);
		}

		serverWorld.method_65096(class_2398.field_29644, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 24, 0.7, 0.45, 0.7, 0.03);
		user.method_7357().method_62835(stack, COOLDOWN_TICKS);
		stack.method_71012(1, user, hand);
		return class_1269.field_5812;
	}

	/**
	 * Removal goes through the iterator so entries can be dropped mid-loop without breaking
	 * iteration. A marker made at time 1000 expires at 1100 and is removed on the first call where
	 * that world's time is 1100 or later.
	 */
	public static void tickOreMarkers(MinecraftServer server) {
		Iterator<OreMarker> iterator = ORE_MARKERS.iterator();
		while (iterator.hasNext()) {
			OreMarker marker = iterator.next();
			class_3218 world = server.method_3847(marker.worldKey());
			// Drop markers whose world is gone or whose time has run out
			if (world == null || world.method_8510() >= marker.expireTime()) {
				removeMarker(server, marker);
				iterator.remove();
			}
		}
	}

	/**
	 * Runs when the server stops. The list is not saved, so every marker still held despawns now.
	 */
	public static void removeAllOreMarkers(MinecraftServer server) {
		// Every marker is despawned first and the list is cleared afterward, since removing
		// entries inside forEach would change the list being walked.
		ORE_MARKERS.forEach(marker -> removeMarker(server, marker));
		ORE_MARKERS.clear();
	}

	/**
	 * Looks the entity up by UUID in the marker's own world; if the world or entity is already
	 * gone there is nothing to remove.
	 */
	private static void removeMarker(MinecraftServer server, OreMarker marker) {
		class_3218 world = server.method_3847(marker.worldKey());
		if (world == null) {
			return;
		}

		class_1297 entity = world.method_73284(marker.entityUuid());
		if (entity != null) {
			entity.method_31472();
		}
	}

	private static int scanAndMarkOres(class_3218 world, class_2338 center) {
		int detectedOres = 0;
		int markedOres = 0;
		// The loops cover a 25×25×25 cube, 15625 positions, which the distance check trims to the
		// sphere.
		for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
			for (int y = -SCAN_RADIUS; y <= SCAN_RADIUS; y++) {
				for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
					class_2338 position = center.method_10069(x, y, z);
					// Keep the scan within a sphere rather than the full cube
					if (center.method_10262(position) > SCAN_RADIUS * SCAN_RADIUS) {
						continue;
					}
					if (isOre(world.method_8320(position))) {
						detectedOres++;
						// Counting continues past the cap, so detectedOres stays the true total
						// while marking stops at 48.
						if (markedOres < MAX_MARKED_ORES) {
							markOre(world, position);
							markedOres++;
						}
					}
				}
			}
		}
		return detectedOres;
	}

	private static void markOre(class_3218 world, class_2338 position) {
		// The marker is centered on the block in x and z and stands at the block's lower y.
		double x = position.method_10263() + 0.5;
		double y = position.method_10264();
		double z = position.method_10260() + 0.5;
		// An invisible, glowing armor stand outlines the ore through walls
		class_1531 marker = new class_1531(world, x, y, z);
		marker.method_5648(true);
		marker.method_5834(true);
		marker.method_5875(true);
		marker.method_5684(true);
		marker.method_5803(true);
		// Only a successfully spawned marker is recorded, so the list never holds UUIDs of
		// entities that never entered the world; the particles below are sent either way.
		if (world.method_8649(marker)) {
			ORE_MARKERS.add(new OreMarker(world.method_27983(), marker.method_5667(), world.method_8510() + MARKER_DURATION_TICKS));
		}
		world.method_65096(class_2398.field_11207, x, y + 0.5, z, 4, 0.35, 0.35, 0.35, 0.02);
		world.method_65096(class_2398.field_29642, x, y + 0.5, z, 3, 0.25, 0.25, 0.25, 0.01);
	}

	/**
	 * A block counts as ore if it carries any of the eight listed tags or is one of the three
	 * listed blocks.
	 */
	private static boolean isOre(class_2680 state) {
		return state.method_26164(class_3481.field_29193)
				|| state.method_26164(class_3481.field_28988)
				|| state.method_26164(class_3481.field_29195)
				|| state.method_26164(class_3481.field_23062)
				|| state.method_26164(class_3481.field_28990)
				|| state.method_26164(class_3481.field_28991)
				|| state.method_26164(class_3481.field_28989)
				|| state.method_26164(class_3481.field_29194)
				|| state.method_27852(class_2246.field_10213)
				|| state.method_27852(class_2246.field_23077)
				|| state.method_27852(class_2246.field_22109);
	}

	/**
	 * The world key lets the marker's world be found again, the UUID finds the entity in it, and
	 * expireTime is measured in that world's time.
	 */
	private record OreMarker(class_5321<class_1937> worldKey, UUID entityUuid, long expireTime) {
	}
}
