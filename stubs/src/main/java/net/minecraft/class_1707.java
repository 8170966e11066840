// Stand-in for Minecraft's GenericContainerScreenHandler: rows of a container's slots.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1277 inventory;

    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    public class_1277 inventory() {
        return inventory;
    }

    /** Puts a stack into a slot, as a player's click does: only where the inventory's isValid allows. */
    public boolean place(int slot, class_1799 stack) {
        if (!inventory.method_5437(slot, stack)) {
            return false;
        }
        inventory.method_5447(slot, stack);
        return true;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public void onClosed(class_1657 player) {
        inventory.method_5432(player);
    }
}
