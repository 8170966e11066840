// Stand-in for Minecraft's ServerWorld: a server's world, with biome regions and structures set by the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import com.mojang.datafixers.util.Pair;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /**
     * These bounds hold for every world, the nether too, unlike Minecraft, where the nether spans
     * 0 to 255.
     */
    private static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 319;

    private final MinecraftServer server;
    private final List<Region> biomes = new ArrayList<>();
    private final List<Pair<class_2338, class_6880<class_3195>>> structures = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * No particles are sent and the result is always 0, unlike Minecraft, which sends them to
     * nearby players and returns how many received them.
     */
    public int method_65096(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    public class_1297 method_73284(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** Sets the biome of the box between two corners; later regions win. */
    public void setBiome(class_2338 from, class_2338 to, class_5321<class_1959> biome) {
        biomes.add(new Region(from, to, biome));
    }

    /**
     * Biomes come only from the setBiome boxes, with plains elsewhere, not from a world generator
     * as in Minecraft.
     */
    public class_6880<class_1959> getBiome(int x, int y, int z) {
        for (int i = biomes.size() - 1; i >= 0; i--) {
            if (biomes.get(i).contains(x, y, z)) {
                return new class_6880<>(biomes.get(i).biome, new class_1959());
            }
        }
        return new class_6880<>(class_1972.PLAINS, new class_1959());
    }

    /**
     * Samples a grid around the origin, ring by ring outward with the horizontal step, each point at
     * heights from the origin's outward with the vertical step; the nearest match of the first ring that has one.
     */
    public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> predicate, class_2338 origin,
            int radius, int horizontalStep, int verticalStep) {
        List<Integer> heights = new ArrayList<>();
        for (int offset = 0; origin.method_10264() - offset >= BOTTOM_Y || origin.method_10264() + offset <= TOP_Y; offset += verticalStep) {
            for (int y : offset == 0 ? new int[] {origin.method_10264()} : new int[] {origin.method_10264() + offset, origin.method_10264() - offset}) {
                if (y >= BOTTOM_Y && y <= TOP_Y) {
                    heights.add(y);
                }
            }
        }
        for (int ring = 0; ring <= radius / horizontalStep; ring++) {
            Pair<class_2338, class_6880<class_1959>> nearest = null;
            long nearestDistance = Long.MAX_VALUE;
            for (int i = -ring; i <= ring; i++) {
                for (int j = -ring; j <= ring; j++) {
                    if (Math.max(Math.abs(i), Math.abs(j)) != ring || (long) i * i + (long) j * j >= nearestDistance) {
                        continue;
                    }
                    int x = origin.method_10263() + i * horizontalStep;
                    int z = origin.method_10260() + j * horizontalStep;
                    for (int y : heights) {
                        class_6880<class_1959> biome = getBiome(x, y, z);
                        if (predicate.test(biome)) {
                            nearest = new Pair<>(new class_2338(x, y, z), biome);
                            nearestDistance = (long) i * i + (long) j * j;
                            break;
                        }
                    }
                }
            }
            if (nearest != null) {
                return nearest;
            }
        }
        return null;
    }

    public void placeStructure(class_5321<class_3195> structure, class_2338 pos) {
        structures.add(new Pair<>(pos, class_3195.REGISTRY.method_46747(structure)));
    }

    public ChunkManager method_14178() {
        // A new manager is made on each call, unlike Minecraft, which keeps one per world.
        return new ChunkManager();
    }

    private record Region(class_2338 from, class_2338 to, class_5321<class_1959> biome) {
        boolean contains(int x, int y, int z) {
            return x >= Math.min(from.method_10263(), to.method_10263()) && x <= Math.max(from.method_10263(), to.method_10263())
                    && y >= Math.min(from.method_10264(), to.method_10264()) && y <= Math.max(from.method_10264(), to.method_10264())
                    && z >= Math.min(from.method_10260(), to.method_10260()) && z <= Math.max(from.method_10260(), to.method_10260());
        }
    }

    /** The world's chunk manager; its generator locates the placed structures. */
    public final class ChunkManager {
        public ChunkManager method_12129() {
            return this;
        }

        /** The nearest placed structure of the set within the radius in chunks. */
        public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> set, class_2338 center,
                int radiusChunks, boolean skipReferenced) {
            // skipReferenced is ignored here, unlike Minecraft, which then passes over structures
            // that were already located.
            Pair<class_2338, class_6880<class_3195>> nearest = null;
            for (Pair<class_2338, class_6880<class_3195>> placed : structures) {
                class_2338 pos = placed.getFirst();
                boolean inRange = Math.abs((pos.method_10263() >> 4) - (center.method_10263() >> 4)) <= radiusChunks
                        && Math.abs((pos.method_10260() >> 4) - (center.method_10260() >> 4)) <= radiusChunks;
                if (set.entries().contains(placed.getSecond()) && inRange
                        && (nearest == null || center.method_10262(pos) < center.method_10262(nearest.getFirst()))) {
                    nearest = placed;
                }
            }
            return nearest;
        }
    }
}
