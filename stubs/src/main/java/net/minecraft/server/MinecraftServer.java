// Stand-in for Minecraft's MinecraftServer: the overworld and the nether, the players, and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final PlayerManager playerManager = new PlayerManager();
    private int ticks;

    public MinecraftServer() {
        // Only the overworld and the nether exist, so the end's key gives null here, unlike
        // Minecraft, which also makes the end.
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD));
        worlds.put(class_1937.NETHER, new class_3218(this, class_1937.NETHER));
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public PlayerManager method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    /** Joins a player to a world at a place. */
    public class_3222 addPlayer(class_3218 world, double x, double y, double z) {
        class_3222 player = new class_3222(this, world);
        player.method_5808(x, y, z, 0.0F, 0.0F);
        world.method_8649(player);
        playerManager.players.add(player);
        return player;
    }

    /** One tick: time, entities, what players carry, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.setTime(world.method_8510() + 1);
        }
        for (class_3218 world : worlds.values()) {
            for (class_1297 entity : world.entities()) {
                if (!entity.method_31481()) {
                    entity.method_5773();
                }
            }
        }
        for (class_3222 player : playerManager.players) {
            player.tickCarried();
        }
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** Stopping: SERVER_STOPPING, while the worlds are still there. */
    public void stop() {
        // Only SERVER_STOPPING fires; saving, closing the worlds and SERVER_STOPPED do not follow,
        // unlike Minecraft with Fabric API.
        ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(listener -> listener.onServerStopping(this));
    }

    public static final class PlayerManager {
        private final List<class_3222> players = new ArrayList<>();

        public class_3222 method_14602(UUID uuid) {
            for (class_3222 player : players) {
                if (player.method_5667().equals(uuid)) {
                    return player;
                }
            }
            return null;
        }
    }
}
