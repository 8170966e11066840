/*
 * Exercises the inventory-based items through a test player and a ticking server. It covers the
 * recovery kit's effects and use-up, the pocket compressor's crafting passes, the trash mine's
 * filter screen and deletion, and the crafting tablet screen that must stay open. The helpers put
 * stacks into numbered slots, count an item over slots 0 to 40, and read a lore line. Sneak-use
 * opens the trash mine filter, and plain use toggles the mine.
 */
package mbk.usefulitems.item;

import static mbk.usefulitems.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import mbk.usefulitems.ModItems;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class InventoryItemsTest {
    private static final class_1792 COBBLE = class_2246.COBBLESTONE.asItem();

    @Test
    void recoveryKitHealsAndIsUsedUpOutsideCreative() {
        class_3222 p = player();
        class_1799 kit = holding(p, ModItems.DUNGEON_RECOVERY_KIT);
        kit.setCount(2);
        // Adds an effect that the kit must remove and sets 100 ticks of fire that it must put out;
        // both are checked after use.
        p.method_6092(new class_1293(class_1294.field_5899, 100, 0));
        p.method_56073(100);
        use(p);
        // The kit grants three effects lasting 200 ticks and one lasting 600.
        assertEquals(200, p.getStatusEffect(class_1294.field_5924).duration());
        assertEquals(200, p.getStatusEffect(class_1294.field_5907).duration());
        assertEquals(200, p.getStatusEffect(class_1294.field_5904).duration());
        assertEquals(600, p.getStatusEffect(class_1294.field_5925).duration());
        assertNull(p.getStatusEffect(class_1294.field_5899));
        assertEquals(0, p.getFireTicks());
        // One of the two kits is used up in survival; in creative the count stays at 1.
        assertEquals(1, kit.method_7947());
        p.setCreative(true);
        use(p);
        assertEquals(1, kit.method_7947());
    }

    @Test
    void compressorTurnsNineNuggetsIntoAnIngotUntilToggledOff() {
        class_3222 p = player();
        class_1799 c = holding(p, ModItems.POCKET_COMPRESSOR);
        put(p, 1, class_1802.field_8675, 20);
        // One 80-tick run makes one pass: 9 of the 20 nuggets become 1 ingot, leaving 11, and the
        // compressor wears by 1 even though 11 would allow another ingot.
        p.server().tick(80);
        assertEquals(11, count(p, class_1802.field_8675));
        assertEquals(1, count(p, class_1802.field_8620));
        assertEquals(1, c.getDamage());
        // Plain use toggles the compressor off, so the next 80 ticks leave the 11 nuggets as they
        // are.
        use(p);
        assertEquals("Pocket Compressor disabled", lastMessage(p));
        p.server().tick(80);
        assertEquals(11, count(p, class_1802.field_8675));
    }

    @Test
    void compressorWaitsForRoomInMainSlots() {
        class_3222 p = player();
        class_1799 c = holding(p, ModItems.POCKET_COMPRESSOR);
        put(p, 1, class_1802.field_8675, 20);
        // Slots 2 to 35 get full dirt stacks, so the main slots have no place for a new ingot.
        for (int slot = 2; slot < 36; slot++) {
            put(p, slot, class_2246.DIRT.asItem(), 64);
        }
        p.server().tick(80);
        // With no room the pass is skipped: the nuggets stay at 20 and the compressor takes no
        // wear.
        assertEquals(20, count(p, class_1802.field_8675));
        assertEquals(0, c.getDamage());
        // An ingot in slot 35 gives the new ingot a stack to join, so the pass runs: 20 - 9 = 11
        // nuggets and 1 + 1 = 2 ingots.
        put(p, 35, class_1802.field_8620, 1);
        p.server().tick(80);
        assertEquals(11, count(p, class_1802.field_8675));
        assertEquals(2, count(p, class_1802.field_8620));
    }

    @Test
    void compressorRunsOneRuleAPassInListOrder() {
        class_3222 p = player();
        holding(p, ModItems.POCKET_COMPRESSOR);
        put(p, 1, class_1802.field_8713, 9);
        put(p, 2, class_1802.field_8620, 9);
        put(p, 3, class_1802.field_8675, 9);
        // Each 80-tick run applies one rule, the earliest in the list with nine inputs. First
        // nuggets make 10 ingots, then those ingots leave 1, and the slot-1 item converts only on
        // the third run.
        p.server().tick(80);
        assertEquals(0, count(p, class_1802.field_8675));
        assertEquals(10, count(p, class_1802.field_8620));
        p.server().tick(80);
        assertEquals(1, count(p, class_1802.field_8620));
        assertEquals(1, count(p, class_1802.field_8773));
        assertEquals(9, count(p, class_1802.field_8713));
        p.server().tick(80);
        assertEquals(1, count(p, class_1802.field_8797));
    }

    @Test
    void trashMineFilterSetThroughScreenDeletesCarriedStacks() {
        class_3222 p = player();
        class_1799 mine = holding(p, ModItems.AUTO_TRASH_MINE);
        // Only filter slot 0 accepts an item; slot 1 refuses.
        class_1707 screen = filterScreen(p);
        assertFalse(screen.place(1, new class_1799(COBBLE)));
        assertTrue(screen.place(0, new class_1799(COBBLE, 5)));
        p.closeScreen();
        String name = new class_1799(COBBLE).method_7964().getString();
        assertEquals("Trash filter set to " + name, lastMessage(p));
        assertEquals("Filter: " + name, lore(mine));
        // The five cobblestone placed in the filter slot end up back in the player's slots; the
        // filter records the item without keeping it.
        assertEquals(5, count(p, COBBLE));
        // Reopening and closing with no change keeps the filter and message, and neither takes nor
        // duplicates the cobblestone.
        filterScreen(p);
        p.closeScreen();
        assertEquals("Trash filter set to " + name, lastMessage(p));
        assertEquals(5, count(p, COBBLE));
        p.setSneaking(false);
        use(p);
        assertEquals("Auto Trash Mine enabled", lastMessage(p));
        // Once the mine is enabled, 20 ticks delete all carried cobblestone and cost it one
        // durability.
        p.server().tick(20);
        assertEquals(0, count(p, COBBLE));
        assertEquals(1, mine.getDamage());
    }

    @Test
    void trashMineSkipsItselfAndCreativePlayers() {
        class_3222 p = player();
        class_1799 mine = holding(p, ModItems.AUTO_TRASH_MINE);
        filterScreen(p).place(0, new class_1799(ModItems.AUTO_TRASH_MINE));
        p.closeScreen();
        p.setSneaking(false);
        use(p);
        p.server().tick(20);
        // The filter copy returned to the player and the held mine both survive, two in all,
        // because the mine skips its own item.
        assertEquals(2, count(p, ModItems.AUTO_TRASH_MINE));
        filterScreen(p).place(0, new class_1799(COBBLE));
        p.closeScreen();
        // In creative the mine deletes nothing and takes no wear; the single cobblestone returned
        // from the filter slot remains.
        p.setCreative(true);
        p.server().tick(20);
        assertEquals(1, count(p, COBBLE));
        assertEquals(0, mine.getDamage());
    }

    @Test
    void trashMineEmptyFilterSlotClearsFilter() {
        class_3222 p = player();
        class_1799 mine = holding(p, ModItems.AUTO_TRASH_MINE);
        filterScreen(p).place(0, new class_1799(COBBLE));
        p.closeScreen();
        class_1277 filter = filterScreen(p).inventory();
        assertTrue(filter.method_5441(0).method_31574(COBBLE));
        p.closeScreen();
        assertEquals("Trash filter set to None", lastMessage(p));
        assertEquals("Filter: None", lore(mine));
        p.setSneaking(false);
        use(p);
        p.server().tick(20);
        // With no filter set, the enabled mine leaves the one cobblestone alone.
        assertEquals(1, count(p, COBBLE));
    }

    @Test
    void craftingTabletScreenStaysOpenWithoutTable() {
        class_3222 p = player();
        holding(p, ModItems.PORTABLE_CRAFTING_TABLET);
        use(p);
        // The tablet opens a standard crafting screen whose context points at the player's own
        // block position.
        class_1714 screen = (class_1714) p.screen();
        assertEquals("container.crafting", p.screenTitle().key());
        assertEquals(p.method_24515(), screen.context().pos());
        assertEquals(10, p.method_7357().remaining(ModItems.PORTABLE_CRAFTING_TABLET));
        // After 100 ticks the same screen object is still open, though no crafting table stands
        // there.
        p.server().tick(100);
        assertSame(screen, p.screen());
    }

    @Test
    void plainCraftingScreenClosesWithoutTable() {
        class_3222 p = player();
        class_3914 context = class_3914.method_17392(p.method_73183(), p.method_24515());
        // A plain crafting screen at the same spot is the contrast case: one server tick closes
        // it.
        p.method_17355(new class_747((id, inv, pl) -> new class_1714(id, inv, context), class_2561.method_43470("")));
        p.server().tick();
        assertNull(p.screen());
    }

    private static class_1707 filterScreen(class_3222 p) {
        // Sneaking is left on, so callers set it off again before a plain use.
        p.setSneaking(true);
        use(p);
        return (class_1707) p.screen();
    }

    private static void put(class_3222 p, int slot, class_1792 item, int n) {
        p.method_31548().setStack(slot, new class_1799(item, n));
    }

    private static int count(class_3222 p, class_1792 item) {
        int n = 0;
        for (int slot = 0; slot < 41; slot++) {
            class_1799 s = p.method_31548().method_5438(slot);
            // Adds a slot's count only when its stack holds the given item, summed over slots 0 to
            // 40.
            n += s.method_31574(item) ? s.method_7947() : 0;
        }
        return n;
    }

    private static String lore(class_1799 stack) {
        // Index 1 reads the second lore line, where the filter text sits.
        return stack.method_58695(class_9334.field_49632, null).lines().get(1).getString();
    }
}
