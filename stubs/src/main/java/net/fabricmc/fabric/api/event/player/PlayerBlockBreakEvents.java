// Stand-in for Fabric API's PlayerBlockBreakEvents: AFTER runs once a player has broken a block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>();

    private PlayerBlockBreakEvents() {
    }

    @FunctionalInterface
    public interface After {
        /** The stand-in has no block entities, so the last argument is always null. */
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
