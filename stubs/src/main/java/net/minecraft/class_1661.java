// Stand-in for Minecraft's PlayerInventory: 36 main slots with a selected one, then feet, legs, chest, head and offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private static final class_1304[] EQUIPMENT = {
        class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169, class_1304.OFFHAND
    };

    private final class_1657 player;
    private final class_1799[] main = new class_1799[36];
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    public int method_5439() {
        return main.length + EQUIPMENT.length;
    }

    public class_1799 method_5438(int slot) {
        return slot < main.length ? main[slot] : player.method_6118(EQUIPMENT[slot - main.length]);
    }

    public void setStack(int slot, class_1799 stack) {
        if (slot < main.length) {
            main[slot] = stack;
        } else {
            player.equipStack(EQUIPMENT[slot - main.length], stack);
        }
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int selectedSlot) {
        // Any index is kept here; Minecraft rejects one outside the nine hotbar slots.
        this.selectedSlot = selectedSlot;
    }

    /** Fills stacks of the same kind, then empty main slots; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        for (class_1799 slotStack : main) {
            if (!slotStack.method_7960() && slotStack.canStackWith(stack)) {
                int moved = Math.max(0, Math.min(stack.method_7947(), slotStack.method_7914() - slotStack.method_7947()));
                slotStack.setCount(slotStack.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < main.length && !stack.method_7960(); slot++) {
            if (main[slot].method_7960()) {
                // The whole rest goes into one slot even past the max count, so 100 of a 64-max
                // item fill one slot with 100; Minecraft caps each slot and spreads the rest.
                main[slot] = stack.copyWithCount(stack.method_7947());
                stack.setCount(0);
            }
        }
        return stack.method_7960();
    }

    /** What does not fit is dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack) && !stack.method_7960()) {
            player.method_73183().method_8649(new class_1542(player.method_73183(), player.method_23317(), player.method_23318(),
                    player.method_23321(), stack.copyWithCount(stack.method_7947())));
            stack.setCount(0);
        }
    }

    void tick(class_3218 world) {
        for (int slot = 0; slot < main.length; slot++) {
            main[slot].inventoryTick(world, player, slot == selectedSlot ? class_1304.field_6173 : null);
        }
        for (class_1304 slot : EQUIPMENT) {
            player.method_6118(slot).inventoryTick(world, player, slot);
        }
    }
}
