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

    /** Drops the block's item at the block's center; the stand-in has no loot tables, so the tool changes nothing. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        class_1792 item = state.method_26204().asItem();
        if (item != class_1802.field_8162) {
            class_243 center = class_243.method_24953(pos);
            world.method_8649(new class_1542(world, center.field_1352, center.field_1351, center.field_1350, new class_1799(item)));
        }
    }

    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
