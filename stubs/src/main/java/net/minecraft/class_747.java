// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory: a screen's title and how to make it.
package net.minecraft;

public record class_747(Factory factory, class_2561 name) {
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return factory.createMenu(syncId, playerInventory, player);
    }

    @FunctionalInterface
    public interface Factory {
        class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
    }
}
