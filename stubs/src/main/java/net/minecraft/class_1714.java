// Stand-in for Minecraft's CraftingScreenHandler: usable while a crafting table stands at its place.
package net.minecraft;

public class class_1714 extends class_1703 {
    private final class_3914 context;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        this.context = context;
    }

    public class_3914 context() {
        return context;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return context.world().method_8320(context.pos()).method_27852(class_2246.field_9980);
    }
}
