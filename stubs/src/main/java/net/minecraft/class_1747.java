// Stand-in for Minecraft's BlockItem: places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context.method_8036(), context.method_20287(), context.method_8041(), context.hit()));
    }

    /** Fails when the spot is taken or the block cannot stand there; takes one but from a creative player. */
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.placementPos();
        class_2680 state = block.method_9564();
        if (!world.method_8320(pos).method_45474() || !state.method_26184(world, pos)) {
            return class_1269.field_5814;
        }
        world.method_8501(pos, state);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_68878()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
