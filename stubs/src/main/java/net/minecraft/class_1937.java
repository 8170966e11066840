// Stand-in for Minecraft's World: blocks in a map, time, light, entities and a seeded random.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = key("overworld");
    public static final class_5321<class_1937> NETHER = key("the_nether");
    private static final double RAY_STEP = 0.05;

    public final Rand field_9229 = new Rand();
    private final class_5321<class_1937> key;
    private final boolean client;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, Integer> light = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private long time;

    public class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.client = client;
    }

    private static class_5321<class_1937> key(String id) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_8608() {
        return client;
    }

    public long method_8510() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /**
     * Always true, with no neighbor updates; the game answers false for a position outside the
     * world's height or a state already there.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** Sets air, drops the block's item when asked; false when there was nothing to break. */
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breaker, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        method_8501(pos, class_2246.field_10124.method_9564());
        if (drop) {
            class_2248.method_9511(state, this, pos, null, breaker, class_1799.field_8037);
        }
        return true;
    }

    /** The stand-in's blocks hold no block entity. */
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    /** The light a block gives, else the level set for that spot, else 15. */
    public int method_22339(class_2338 pos) {
        int luminance = method_8320(pos).luminance();
        return luminance > 0 ? luminance : light.getOrDefault(pos, 15);
    }

    public void setLight(class_2338 pos, int level) {
        light.put(pos, level);
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> entities() {
        return List.copyOf(entities);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Steps along the ray to the first block that is not replaceable, and gives the face the ray entered. */
    public class_3965 method_17742(class_3959 context) {
        class_243 delta = context.end().method_1020(context.start());
        // Samples points 0.05 apart and treats each hit block as a full cube, so the point may lie
        // up to a step inside it; the game tests block shapes and gives the exact crossing point.
        int steps = (int) Math.ceil(delta.method_1033() / RAY_STEP);
        class_2350 back = facing(delta.method_1021(-1));
        class_2338 previous = null;
        for (int step = 0; step <= steps; step++) {
            class_243 point = context.start().method_1019(delta.method_1021(steps == 0 ? 0 : (double) step / steps));
            class_2338 pos = class_2338.ofFloored(point.field_1352, point.field_1351, point.field_1350);
            if (!method_8320(pos).method_45474()) {
                class_2350 side = previous == null || previous.equals(pos) ? back : facing(new class_243(
                        previous.method_10263() - pos.method_10263(), previous.method_10264() - pos.method_10264(),
                        previous.method_10260() - pos.method_10260()));
                return new class_3965(point, side, pos, false);
            }
            previous = pos;
        }
        class_243 end = context.end();
        return class_3965.missed(end, back, class_2338.ofFloored(end.field_1352, end.field_1351, end.field_1350));
    }

    private static class_2350 facing(class_243 v) {
        double ax = Math.abs(v.field_1352);
        double ay = Math.abs(v.field_1351);
        double az = Math.abs(v.field_1350);
        if (ax >= ay && ax >= az) {
            return class_2350.of((int) Math.signum(v.field_1352), 0, 0);
        }
        return ay >= az ? class_2350.of(0, (int) Math.signum(v.field_1351), 0) : class_2350.of(0, 0, (int) Math.signum(v.field_1350));
    }

    /**
     * Empty, like the next method: no sound is heard, where the game sends it to nearby players.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_43128(class_1297 except, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
    }

    public RegistryManager method_30349() {
        return new RegistryManager();
    }

    /** The world's registries: the structures. */
    public static final class RegistryManager {
        @SuppressWarnings("unchecked")
        public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
            if (!key.equals(class_7924.field_41246)) {
                throw new IllegalArgumentException("No registry " + key);
            }
            return (class_2378<T>) class_3195.REGISTRY;
        }
    }

    /** The world's random source, seeded. */
    public static final class Rand extends java.util.Random {
        Rand() {
            // A fixed seed, so each world draws the same numbers in every run; the game seeds its
            // world random anew.
            super(12345L);
        }

        public int method_39332(int min, int max) {
            return min + nextInt(max - min + 1);
        }
    }
}
