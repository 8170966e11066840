/*
 * Opens a crafting screen when the item is used, only when method_8608 is false, and then puts the
 * item on a 10-tick cooldown. The screen handler is the nested subclass of class_1714, built
 * through a class_747 factory with a class_3914 context tied to the player's block position at the
 * moment of use.
 */
package mbk.usefulitems.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3914;
import net.minecraft.class_747;

public class PortableCraftingTabletItem extends class_1792 {
	private static final int COOLDOWN_TICKS = 10;

	public PortableCraftingTabletItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		if (!world.method_8608()) {
			// The lambda builds the handler with a context fixed to the world and position at use
			// time, which does not follow the player afterwards.
			player.method_17355(new class_747(
				(syncId, playerInventory, screenPlayer) -> new PortableCraftingScreenHandler(
					syncId,
					playerInventory,
					class_3914.method_17392(world, player.method_24515())
				),
				class_2561.method_43471("container.crafting")
			));
			player.method_7357().method_62835(stack, COOLDOWN_TICKS);
		}

		return class_1269.field_5812;
	}

	// Crafting screen that stays usable without a nearby crafting table
	private static class PortableCraftingScreenHandler extends class_1714 {
		public PortableCraftingScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
			super(syncId, playerInventory, context);
		}

		/**
		 * Answers true for any player, without checking distance or the context position.
		 */
		@Override
		public boolean method_7597(class_1657 player) {
			return true;
		}
	}
}
