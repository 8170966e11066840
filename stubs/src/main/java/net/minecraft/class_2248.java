// Stand-in for Minecraft's Block: its id, default state, tags, hardness and light.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    private final String id;
    final float hardness;
    final int luminance;
    final Set<class_3481> tags;
    private final class_2680 defaultState;
    class_1792 item;

    public class_2248(String id, float hardness, int luminance, class_3481... tags) {
        this.id = id;
        this.hardness = hardness;
        this.luminance = luminance;
        this.tags = Set.of(tags);
        this.defaultState = new class_2680(this, java.util.Map.of());
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** The block's item, or AIR when it has none. */
    public class_1792 asItem() {
        return item == null ? class_1802.field_8162 : item;
    }

    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
