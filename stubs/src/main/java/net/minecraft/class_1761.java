// Stand-in for Minecraft's ItemGroup: a creative tab with a title, an icon and its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final EntryCollector entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, EntryCollector entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 displayName() {
        return displayName;
    }

    public class_1799 icon() {
        return icon.get();
    }

    /** The tab's own entries, then those of every modify-entries listener for its key. */
    public List<class_1799> displayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        Entries entries = item -> stacks.add(new class_1799(item));
        // The display context is null and the stacks are rebuilt on each call with duplicates
        // kept; Minecraft fills them when entries are updated and rejects a stack added twice.
        entryCollector.accept(null, entries);
        class_5321<class_1761> key = class_7923.field_44687.keyOf(this);
        ItemGroupEvents.modifyEntriesEvent(key).listeners().forEach(listener -> listener.modifyEntries(entries));
        return stacks;
    }

    @FunctionalInterface
    public interface Entries {
        void method_45421(class_1792 item);
    }

    @FunctionalInterface
    public interface EntryCollector {
        void accept(Object displayContext, Entries entries);
    }

    public static final class Builder {
        private class_2561 displayName;
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private EntryCollector entryCollector = (context, entries) -> { };

        public Builder method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public Builder method_47317(EntryCollector entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entryCollector);
        }
    }
}
