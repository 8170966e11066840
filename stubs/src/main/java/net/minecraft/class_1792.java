// Stand-in for Minecraft's Item, with its Settings.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Always PASS; Minecraft's default use also acts on consumable, equippable and similar
        // components.
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    /** A tool takes one point of wear for a block that is not instantly broken. */
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        if (settings.effectiveTag == null) {
            return false;
        }
        if (!world.method_8608() && state.method_26214(world, pos) != 0.0F) {
            // Wear is fixed at one point; Minecraft takes the amount from the tool component.
            stack.method_7970(1, miner, class_1304.field_6173);
        }
        return true;
    }

    public class_1793 settings() {
        return settings;
    }

    public String getTranslationKey() {
        class_2960 id = settings.registryKey.method_29177();
        return "item." + id.namespace() + "." + id.path();
    }

    @Override
    public String toString() {
        return settings.registryKey == null ? super.toString() : settings.registryKey.method_29177().toString();
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        final Map<class_9334<?>, Object> components = new LinkedHashMap<>();
        class_5321<class_1792> registryKey;
        class_1304 equipSlot;
        class_3481 effectiveTag;
        class_3481 incorrectTag;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return method_7889(1);
        }

        /**
         * Enchantability is dropped, while Minecraft stores it as a component of the item.
         */
        public class_1793 method_61649(int enchantability) {
            return this;
        }

        public <T> class_1793 method_57349(class_9334<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers);
        }

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        public class_1793 method_63682(class_1304 slot) {
            this.equipSlot = slot;
            return this;
        }

        /** Tool settings: mines the effective tag, drops nothing from the incorrect one. */
        public class_1793 tool(class_3481 effective, class_3481 incorrect) {
            this.effectiveTag = effective;
            this.incorrectTag = incorrect;
            return this;
        }

        public int maxDamage() {
            return maxDamage;
        }

        public class_1304 equipSlot() {
            return equipSlot;
        }
    }
}
