// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** defaultId names the value answered for an unknown id, or is null. */
    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        // Only duplicates are refused; the game also refuses any registration once its registries
        // are frozen, which this stub never does.
        if (registry.byId.containsKey(key.method_29177()) || registry.ids.containsKey(entry)) {
            throw new IllegalStateException("Already registered: " + key);
        }
        registry.byId.put(key.method_29177(), entry);
        registry.ids.put(entry, key.method_29177());
        return entry;
    }

    public class_2960 method_10221(T value) {
        return ids.containsKey(value) ? ids.get(value) : defaultId;
    }

    public T method_63535(class_2960 id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public class_6880<T> method_46747(class_5321<T> entryKey) {
        T value = byId.get(entryKey.method_29177());
        if (value == null) {
            throw new NoSuchElementException("Missing " + entryKey);
        }
        return new class_6880<>(entryKey, value);
    }

    public class_5321<T> keyOf(T value) {
        return new class_5321<>(key.method_29177(), method_10221(value));
    }

    /** Every id and value, in registration order. */
    public Map<class_2960, T> entries() {
        return java.util.Collections.unmodifiableMap(byId);
    }
}
