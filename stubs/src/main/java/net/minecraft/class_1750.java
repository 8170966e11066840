// Stand-in for Minecraft's ItemPlacementContext: where a block item places.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(player, hand, stack, hit);
    }

    /** The clicked block when it is replaceable, else the block beside the clicked face. */
    public class_2338 placementPos() {
        class_2338 clicked = method_8037();
        return method_8045().method_8320(clicked).method_45474() ? clicked : clicked.method_10093(method_8038());
    }
}
