/*
 * Mod entry point that sets everything up at startup: entities, then items, then the item group,
 * then the event handlers.
 */
package mbk.usefulitems;

import net.fabricmc.api.ModInitializer;

public class MbksUsefulItems implements ModInitializer {
	public static final String MOD_ID = "mbks-useful-items";

	@Override
	public void onInitialize() {
		ModEntities.registerModEntities();
		ModItems.registerModItems();
		ModItemGroups.registerItemGroups();
		ModEvents.registerEvents();
	}
}
