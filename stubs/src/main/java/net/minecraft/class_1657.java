// Stand-in for Minecraft's PlayerEntity: inventory, messages, cooldowns, creative mode and the open screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 implements class_11565 {
    private final class_1661 inventory = new class_1661(this);
    private final CooldownManager cooldowns = new CooldownManager();
    private final List<class_2561> messages = new ArrayList<>();
    private boolean creative;
    private class_1703 screen;
    private class_2561 screenTitle;
    private int nextSyncId;

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.getSelectedSlot()) : super.method_6118(slot);
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.setStack(inventory.getSelectedSlot(), stack);
        } else {
            super.equipStack(slot, stack);
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public List<class_2561> messages() {
        return messages;
    }

    public CooldownManager method_7357() {
        return cooldowns;
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** Players here are in survival or creative, where blocks may be changed. */
    public boolean method_7294() {
        // Minecraft reads this from the player's abilities, so it is false in adventure and
        // spectator mode.
        return true;
    }

    /**
     * Plays nothing here; Minecraft sends the sound to the player's client.
     */
    public void method_17356(class_3417 sound, class_3419 category, float volume, float pitch) {
    }

    public OptionalInt method_17355(class_747 factory) {
        if (screen != null) {
            closeScreen();
        }
        // Ids keep counting up and a null menu is still kept, where Minecraft wraps the id from
        // 100 back to 1 and returns an empty result when no menu is made.
        screen = factory.createMenu(++nextSyncId, inventory, this);
        screenTitle = factory.name();
        return OptionalInt.of(nextSyncId);
    }

    public class_1703 screen() {
        return screen;
    }

    /** The title the open screen was opened with. */
    public class_2561 screenTitle() {
        return screenTitle;
    }

    /** Closes the open screen, as the player does. */
    public void closeScreen() {
        class_1703 closing = screen;
        screen = null;
        if (closing != null) {
            closing.onClosed(this);
        }
    }

    /** The host's tick of what a player carries: its stacks, its cooldowns, then its screen. */
    public void tickCarried() {
        inventory.tick((class_3218) method_73183());
        cooldowns.tick();
        if (screen != null && !screen.method_7597(this)) {
            closeScreen();
        }
    }

    /** Cooldowns by item, counted down each server tick. */
    public static final class CooldownManager {
        private final Map<class_1792, Integer> remaining = new HashMap<>();

        public void method_62835(class_1799 stack, int ticks) {
            remaining.put(stack.method_7909(), ticks);
        }

        public boolean isCoolingDown(class_1799 stack) {
            return remaining.getOrDefault(stack.method_7909(), 0) > 0;
        }

        public int remaining(class_1792 item) {
            return remaining.getOrDefault(item, 0);
        }

        void tick() {
            remaining.replaceAll((item, ticks) -> ticks - 1);
            remaining.values().removeIf(ticks -> ticks <= 0);
        }
    }
}
