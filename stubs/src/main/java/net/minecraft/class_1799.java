// Stand-in for Minecraft's ItemStack: an item, a count, wear and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9334<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        if (item != null) {
            components.putAll(item.settings().components);
        }
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7909().settings().maxCount;
    }

    public int getDamage() {
        return damage;
    }

    public class_2561 method_7964() {
        // Only the item's translation key is used; Minecraft first checks the stack's custom name
        // and item name components.
        return class_2561.method_43471(method_7909().getTranslationKey());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9334<T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9334<T> type, T value) {
        return (T) components.put(type, value);
    }

    /** The block is in the tool's effective tag and not in its incorrect one. */
    public boolean method_7951(class_2680 state) {
        class_1792.class_1793 settings = method_7909().settings();
        return settings.effectiveTag != null && state.method_26164(settings.effectiveTag) && !state.method_26164(settings.incorrectTag);
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        wear(amount, entity);
    }

    public void method_71012(int amount, class_1309 entity, class_1268 hand) {
        wear(amount, entity);
    }

    public void method_61653(int amount, class_1657 player) {
        wear(amount, player);
    }

    /** Creative players take no wear; a stack worn to its max damage breaks. */
    private void wear(int amount, class_1309 entity) {
        // Enchantments never lessen wear here, as they can in Minecraft, and a break plays no
        // sound or particles.
        int maxDamage = method_7909().settings().maxDamage;
        if (maxDamage <= 0 || amount <= 0 || entity instanceof class_1657 player && player.method_68878()) {
            return;
        }
        damage += amount;
        if (damage >= maxDamage) {
            method_7934(1);
            damage = 0;
        }
    }

    public void inventoryTick(class_3218 world, class_1297 entity, class_1304 slot) {
        if (!method_7960()) {
            item.method_7888(this, world, entity, slot);
        }
    }

    /** Same item and components, so the two may merge. */
    public boolean canStackWith(class_1799 other) {
        return method_7909() == other.method_7909() && damage == other.damage && components.equals(other.components);
    }

    public class_1799 copyWithCount(int newCount) {
        // An empty stack still yields a new stack here, where Minecraft's copyWithCount returns
        // its shared empty stack.
        class_1799 copy = new class_1799(item, newCount);
        copy.components.clear();
        copy.components.putAll(components);
        copy.damage = damage;
        return copy;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
