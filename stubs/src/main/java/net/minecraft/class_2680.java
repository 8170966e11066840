// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<Property<?>, Object> values;

    class_2680(class_2248 block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    /**
     * Any property is accepted and a new state is made on each call, while Minecraft throws
     * IllegalArgumentException for a property the block lacks and returns a shared state.
     */
    public <T, V extends T> class_2680 method_11657(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, Map.copyOf(changed));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Property<T> property) {
        // A property that is absent gives null here, while Minecraft throws
        // IllegalArgumentException.
        return (T) values.get(property);
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_26164(class_3481 tag) {
        return block.tags.contains(tag);
    }

    /** Air, light and lava give way to a placed block. */
    public boolean method_45474() {
        return block == class_2246.field_10124 || block == class_2246.field_31037 || block == class_2246.field_10164;
    }

    /** A torch needs a solid block below; the rest stand anywhere. */
    public boolean method_26184(class_1937 world, class_2338 pos) {
        return block != class_2246.field_10336 || !world.method_8320(pos.method_10074()).method_45474();
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        return block.hardness;
    }

    /** The light this state gives. */
    public int luminance() {
        return block == class_2246.field_31037 ? (Integer) values.getOrDefault(class_2741.field_12538, 15) : block.luminance;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2680 state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }

    public record Property<T>(String name) {
    }
}
