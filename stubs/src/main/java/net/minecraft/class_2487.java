// Stand-in for Minecraft's NbtCompound: a map of typed values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }

    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        // Needs the exact boxed type, so an int read as a long or float gives the fallback; the
        // game converts between number types.
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public float method_66563(String key, float fallback) {
        return get(key, Float.class, fallback);
    }

    public long method_68080(String key, long fallback) {
        return get(key, Long.class, fallback);
    }

    public int method_68083(String key, int fallback) {
        return get(key, Integer.class, fallback);
    }

    public double method_68563(String key, double fallback) {
        return get(key, Double.class, fallback);
    }

    public String method_68564(String key, String fallback) {
        return get(key, String.class, fallback);
    }

    public boolean method_68566(String key, boolean fallback) {
        return get(key, Boolean.class, fallback);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 nbt && nbt.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
