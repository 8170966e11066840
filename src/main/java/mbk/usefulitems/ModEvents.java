/*
 * Connects item behaviour to the server's lifecycle. Four item handlers run at the end of every
 * server tick, and three cleanup handlers run while the server stops, before the worlds are saved.
 * A block-break callback forwards each finished break to the ore refinery kit.
 */
package mbk.usefulitems;

import mbk.usefulitems.item.BackpackLanternItem;
import mbk.usefulitems.item.LavaWalkerBootsItem;
import mbk.usefulitems.item.MiningScannerGogglesItem;
import mbk.usefulitems.item.OreRefineryKitItem;
import mbk.usefulitems.item.RecallBeaconItem;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class ModEvents {
    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(RecallBeaconItem::tickPendingRecalls);
        ServerTickEvents.END_SERVER_TICK.register(LavaWalkerBootsItem::tickTemporaryBlocks);
        ServerTickEvents.END_SERVER_TICK.register(BackpackLanternItem::tickTemporaryLights);
        ServerTickEvents.END_SERVER_TICK.register(MiningScannerGogglesItem::tickOreMarkers);

        // Magma, lights and ore markers are held only in memory, so they are undone before the
        // worlds are saved.
        ServerLifecycleEvents.SERVER_STOPPING.register(LavaWalkerBootsItem::revertAllTemporaryBlocks);
        ServerLifecycleEvents.SERVER_STOPPING.register(BackpackLanternItem::removeAllTemporaryLights);
        ServerLifecycleEvents.SERVER_STOPPING.register(MiningScannerGogglesItem::removeAllOreMarkers);

        // The block entity argument is dropped because handleBlockBreak takes only world, player,
        // position and state; AFTER runs once the block has already been broken.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) ->
                OreRefineryKitItem.handleBlockBreak(world, player, pos, state));
    }
}
