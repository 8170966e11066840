// Stand-in for Minecraft's ItemEntity: a dropped stack that drifts with its velocity.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        method_5808(x, y, z, 0.0F, 0.0F);
    }

    public class_1799 method_6983() {
        return stack;
    }

    public boolean method_6977() {
        return pickupDelay > 0;
    }

    public void setPickupDelay(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        // No gravity, collision, merging or despawning here, unlike Minecraft; velocity only
        // shrinks by 0.98 each tick, as in the air.
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.98));
    }
}
