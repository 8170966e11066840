package mbk.usefulitems;

import mbk.usefulitems.item.BackpackLanternItem;
import mbk.usefulitems.item.LavaWalkerBootsItem;
import mbk.usefulitems.item.MiningScannerGogglesItem;
import mbk.usefulitems.item.OreRefineryKitItem;
import mbk.usefulitems.item.RecallBeaconItem;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class ModEvents {
    /**
     * The four tick handlers run at the end of every server tick, in the order registered here.
     */
    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(RecallBeaconItem::tickPendingRecalls);
        ServerTickEvents.END_SERVER_TICK.register(LavaWalkerBootsItem::tickTemporaryBlocks);
        ServerTickEvents.END_SERVER_TICK.register(BackpackLanternItem::tickTemporaryLights);
        ServerTickEvents.END_SERVER_TICK.register(MiningScannerGogglesItem::tickOreMarkers);

        // Fires after the block is broken. The block entity argument is not passed on.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) ->
                OreRefineryKitItem.handleBlockBreak(world, player, pos, state));
    }
}
