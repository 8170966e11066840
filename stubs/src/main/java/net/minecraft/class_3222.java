// Stand-in for Minecraft's ServerPlayerEntity, with the player's actions the host performs.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public MinecraftServer server() {
        return server;
    }

    /** Uses the held item, unless that item cools down. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (method_7357().isCoolingDown(stack)) {
            return class_1269.field_5811;
        }
        return stack.method_7909().method_7836(method_73183(), this, hand);
    }

    /** Uses the held item on a face of a block. */
    public class_1269 useOnBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        class_1799 stack = method_5998(hand);
        if (method_7357().isCoolingDown(stack)) {
            return class_1269.field_5811;
        }
        class_243 hit = class_243.method_24953(pos).method_1031(side.dx * 0.5, side.dy * 0.5, side.dz * 0.5);
        return stack.method_7909().method_7884(new class_1838(this, hand, new class_3965(hit, side, pos, false)));
    }

    /** Breaks a block: the held item's postMine, then PlayerBlockBreakEvents.AFTER. */
    public boolean breakBlock(class_2338 pos) {
        // Breaking fires no PlayerBlockBreakEvents.BEFORE and drops nothing, unlike Minecraft with
        // Fabric API, where BEFORE can cancel the break and a block that may be harvested drops.
        class_1937 world = method_73183();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26214(world, pos) < 0.0F && !method_68878()) {
            return false;
        }
        world.method_8501(pos, class_2246.field_10124.method_9564());
        if (!method_68878()) {
            class_1799 stack = method_5998(class_1268.field_5808);
            stack.method_7909().method_7879(stack, world, state, pos, this);
        }
        PlayerBlockBreakEvents.AFTER.listeners().forEach(listener -> listener.afterBlockBreak(world, this, pos, state, null));
        return true;
    }
}
