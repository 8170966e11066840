/*
 * Item that, while enabled, deletes every inventory stack matching one chosen item id from its
 * holder and loses one durability point on each sweep that deleted something. Its enabled flag,
 * filter item id and filter display name live in the stack's custom data component, and each
 * change rebuilds the tooltip from them. Plain use toggles the flag; sneak-use opens a one-row
 * container over FilterInventory, where slot 0 holds the filter. Closing that container saves slot
 * 0 as the new filter, returns any placed stacks to the player and reports the saved name. Missing
 * data reads as disabled with no filter.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_11565;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class AutoTrashMineItem extends class_1792 {
    private static final String ENABLED_KEY = "AutoTrashMineEnabled";
    private static final String FILTER_ITEM_KEY = "AutoTrashMineFilterItem";
    private static final String FILTER_NAME_KEY = "AutoTrashMineFilterName";
    private static final int CLEAN_INTERVAL_TICKS = 20;

    public AutoTrashMineItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        // Sneak-use opens the filter screen; plain use toggles the item.
        if (player.method_5715() && player instanceof class_3222 serverPlayer) {
            openFilterScreen(serverPlayer, stack);
            return class_1269.field_5812;
        }

        boolean enabled = !isEnabled(stack);
        setEnabled(stack, enabled);

        class_2561 message = enabled
            ? class_2561.method_43471("item.mbks-useful-items.auto_trash_mine.enabled")
            : class_2561.method_43471("item.mbks-useful-items.auto_trash_mine.disabled");
        player.method_7353(message, true);
        return class_1269.field_5812;
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // Skips non-players, players for whom method_68878 holds, and disabled stacks.
        if (!(entity instanceof class_1657 player) || player.method_68878() || !isEnabled(stack)) {
            return;
        }

        // Sweeps run on world ticks that are multiples of 20.
        if (world.method_8510() % CLEAN_INTERVAL_TICKS != 0) {
            return;
        }

        String filterItemId = getFilterItemId(stack);
        // An empty id means no filter, so nothing is deleted and no durability is spent.
        if (filterItemId.isEmpty()) {
            return;
        }

        // One durability point per sweep that deleted anything, however many stacks it removed.
        if (deleteFilteredItems(player, stack, filterItemId)) {
            stack.method_7970(1, player, class_1304.field_6173);
        }
    }

    /**
     * Starting data: disabled, empty id and the name "None", which are also the defaults the
     * readers fall back to.
     */
    public static class_9279 createDisabledData() {
        class_2487 nbt = new class_2487();
        nbt.method_10556(ENABLED_KEY, false);
        nbt.method_10582(FILTER_ITEM_KEY, "");
        nbt.method_10582(FILTER_NAME_KEY, "None");
        return class_9279.method_57456(nbt);
    }

    public static class_9290 createTooltip(boolean enabled) {
        return createTooltip(enabled, "None");
    }

    public static class_9290 createTooltip(boolean enabled, String filterName) {
        class_2561 statusTooltip = enabled
            ? class_2561.method_43471("item.mbks-useful-items.auto_trash_mine.tooltip.enabled").method_27692(class_124.field_1060)
            : class_2561.method_43471("item.mbks-useful-items.auto_trash_mine.tooltip.disabled").method_27692(class_124.field_1061);
        return new class_9290(List.of(
            statusTooltip,
            class_2561.method_43469("item.mbks-useful-items.auto_trash_mine.tooltip.filter", filterName)
                .method_27692(class_124.field_1080),
            class_2561.method_43471("item.mbks-useful-items.auto_trash_mine.tooltip.configure").method_27692(class_124.field_1063)
        ));
    }

    private static void openFilterScreen(class_3222 player, class_1799 autoTrashMineStack) {
        // The inventory holds this exact stack, and setFilter writes the new filter into it when
        // the screen closes.
        FilterInventory filterInventory = new FilterInventory(autoTrashMineStack, player);
        loadCurrentFilter(autoTrashMineStack, filterInventory);
        // One row over the nine-slot filter inventory; method_5437 accepts stacks only for slot 0,
        // yet close still returns anything found in the other slots.
        player.method_17355(new class_747(
            (syncId, playerInventory, screenPlayer) -> new class_1707(
                class_3917.field_18664,
                syncId,
                playerInventory,
                filterInventory,
                1
            ),
            class_2561.method_43471("container.mbks-useful-items.auto_trash_mine_filter")
        ));
    }

    /**
     * Shows the current filter as one item in slot 0, kept as shownFilter so closing does not hand
     * it back. Unparseable ids, and ids that resolve to air, leave the slot empty.
     */
    private static void loadCurrentFilter(class_1799 autoTrashMineStack, FilterInventory filterInventory) {
        String filterItemId = getFilterItemId(autoTrashMineStack);
        if (filterItemId.isEmpty()) {
            return;
        }

        class_2960 identifier = class_2960.method_12829(filterItemId);
        if (identifier == null) {
            return;
        }

        class_1792 item = class_7923.field_41178.method_63535(identifier);
        if (item != class_1802.field_8162) {
            filterInventory.shownFilter = new class_1799(item);
            filterInventory.method_5447(0, filterInventory.shownFilter);
        }
    }

    private static boolean isEnabled(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_68566(ENABLED_KEY, false);
    }

    private static void setEnabled(class_1799 stack, boolean enabled) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10556(ENABLED_KEY, enabled);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        // Rebuilt with the stored filter name, so toggling keeps the filter line intact.
        stack.method_57379(class_9334.field_49632, createTooltip(enabled, getFilterName(stack)));
    }

    private static String getFilterItemId(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_68564(FILTER_ITEM_KEY, "");
    }

    private static String getFilterName(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_68564(FILTER_NAME_KEY, "None");
    }

    private static void setFilter(class_1799 autoTrashMineStack, class_1799 filterStack) {
        class_2487 nbt = autoTrashMineStack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // An empty slot or the air item resets the filter to the defaults.
        if (filterStack.method_7960() || filterStack.method_31574(class_1802.field_8162)) {
            nbt.method_10582(FILTER_ITEM_KEY, "");
            nbt.method_10582(FILTER_NAME_KEY, "None");
        } else {
            // The registry id string is what deleteFilteredItems matches against; the display name
            // is kept only for the tooltip and messages.
            nbt.method_10582(FILTER_ITEM_KEY, class_7923.field_41178.method_10221(filterStack.method_7909()).toString());
            nbt.method_10582(FILTER_NAME_KEY, filterStack.method_7964().getString());
        }
        autoTrashMineStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        // The on/off line is read back from the same compound, so changing the filter leaves the
        // status unchanged.
        autoTrashMineStack.method_57379(
            class_9334.field_49632,
            createTooltip(nbt.method_68566(ENABLED_KEY, false), nbt.method_68564(FILTER_NAME_KEY, "None"))
        );
    }

    private static boolean deleteFilteredItems(class_1657 player, class_1799 autoTrashMineStack, String filterItemId) {
        boolean deletedAny = false;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 inventoryStack = player.method_31548().method_5438(slot);
            // Never touches empty stacks, this exact stack, or any stack of the same item type, so
            // a filter set to this item itself deletes nothing.
            if (inventoryStack.method_7960() || inventoryStack == autoTrashMineStack || inventoryStack.method_31574(autoTrashMineStack.method_7909())) {
                continue;
            }

            String inventoryItemId = class_7923.field_41178.method_10221(inventoryStack.method_7909()).toString();
            if (inventoryItemId.equals(filterItemId)) {
                // Shrinks by the full count, emptying the stack: a stack of 64 matching items is
                // shrunk by 64.
                inventoryStack.method_7934(inventoryStack.method_7947());
                deletedAny = true;
            }
        }

        return deletedAny;
    }

    /**
     * Nine-slot inventory behind the filter screen that remembers the stack and player it serves
     * and the filter item it placed in slot 0 itself.
     */
    private static class FilterInventory extends class_1277 {
        private final class_1799 autoTrashMineStack;
        private final class_3222 player;
        /**
         * Set only by loadCurrentFilter; stays null when no filter was shown.
         */
        private class_1799 shownFilter;

        private FilterInventory(class_1799 autoTrashMineStack, class_3222 player) {
            super(9);
            this.autoTrashMineStack = autoTrashMineStack;
            this.player = player;
        }

        @Override
        public boolean method_5437(int slot, class_1799 stack) {
            return slot == 0;
        }

        @Override
        public void method_5432(class_11565 user) {
            // Save the filter from slot 0, then hand every placed stack back to the player. The one
            // item shown as the filter was never the player's, so it is taken off first.
            setFilter(autoTrashMineStack, method_5438(0));
            for (int slot = 0; slot < method_5439(); slot++) {
                class_1799 stack = method_5441(slot);
                // Matched by reference: if the player stacked 5 more of that item onto the shown
                // filter, its count of 6 drops to 5 and those 5 go back; left untouched, the count
                // drops to 0 and nothing is returned.
                if (stack == shownFilter) {
                    stack.method_7934(1);
                }
                if (!stack.method_7960()) {
                    player.method_31548().method_7398(stack);
                }
            }
            // Reports the name setFilter has just stored.
            player.method_7353(class_2561.method_43469(
                "item.mbks-useful-items.auto_trash_mine.filter_saved",
                getFilterName(autoTrashMineStack)
            ), true);
            // The base close runs last, after every slot has been handled.
            super.method_5432(user);
        }
    }
}
