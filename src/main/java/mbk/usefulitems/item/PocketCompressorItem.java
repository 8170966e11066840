/*
 * Lets the player toggle an on/off flag on the item, and while the flag is on and the stack is
 * ticked for a player, turns nine matching items into one output item at fixed intervals. The flag
 * lives under ENABLED_KEY in the stack's class_9279 component and reads as on when absent, and
 * setEnabled rewrites both that component and the tooltip so they agree. Every 80 world ticks
 * method_7888 asks compressOneRule to try the rules in list order. compressRule relies on
 * countItems, hasSpaceForOutput and removeItems, and the first two of these that scan for input
 * skip the compressor's own stack.
 */
package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class PocketCompressorItem extends class_1792 {
	private static final String ENABLED_KEY = "PocketCompressorEnabled";
	/**
	 * Compression runs only on world ticks that are multiples of 80, for example 160 and 240 but
	 * not 161.
	 */
	private static final int COMPRESS_INTERVAL_TICKS = 80;
	/**
	 * Order matters because compressOneRule takes the first rule that can fire. Some outputs, such
	 * as field_8620 and field_8695, are inputs of later rules, so later intervals can compress
	 * them again, and two rules share field_8797 as their output.
	 */
	private static final List<CompressionRule> COMPRESSION_RULES = List.of(
		new CompressionRule(class_1802.field_8675, class_1802.field_8620),
		new CompressionRule(class_1802.field_8397, class_1802.field_8695),
		new CompressionRule(class_1802.field_8620, class_1802.field_8773),
		new CompressionRule(class_1802.field_8695, class_1802.field_8494),
		new CompressionRule(class_1802.field_27022, class_1802.field_27071),
		new CompressionRule(class_1802.field_8713, class_1802.field_8797),
		new CompressionRule(class_1802.field_8665, class_1802.field_8797),
		new CompressionRule(class_1802.field_8725, class_1802.field_8793),
		new CompressionRule(class_1802.field_8759, class_1802.field_8055),
		new CompressionRule(class_1802.field_8477, class_1802.field_8603),
		new CompressionRule(class_1802.field_8687, class_1802.field_8733),
		new CompressionRule(class_1802.field_22020, class_1802.field_22018),
		new CompressionRule(class_1802.field_8155, class_1802.field_20402)
	);

	public PocketCompressorItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		// Toggling happens only when method_8608 is false; both branches report field_5812.
		if (!world.method_8608()) {
			// Flips the current value, so a stack with no stored flag, which reads as enabled,
			// becomes disabled on its first use.
			boolean enabled = !isEnabled(stack);
			setEnabled(stack, enabled);

			class_2561 message = enabled
				? class_2561.method_43471("item.mbks-useful-items.pocket_compressor.enabled")
				: class_2561.method_43471("item.mbks-useful-items.pocket_compressor.disabled");

			player.method_7353(message, true);
		}

		return class_1269.field_5812;
	}

	@Override
	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		// Only stacks ticked for a class_1657 entity with the flag on take part.
		if (!(entity instanceof class_1657 player) || !isEnabled(stack)) {
			return;
		}

		if (world.method_8510() % COMPRESS_INTERVAL_TICKS != 0) {
			return;
		}

		// At most one rule fires per interval, moving nine items, and only a success reaches
		// method_7970 on the compressor stack.
		if (compressOneRule(player, stack)) {
			stack.method_7970(1, player, class_1304.field_6173);
		}
	}

	/**
	 * Builds a component holding ENABLED_KEY set to true, matching what isEnabled already assumes
	 * for a missing key.
	 */
	public static class_9279 createEnabledData() {
		class_2487 nbt = new class_2487();
		nbt.method_10556(ENABLED_KEY, true);
		return class_9279.method_57456(nbt);
	}

	/**
	 * The enabled text gets field_1060 formatting and the disabled text field_1061, each as the
	 * single tooltip line.
	 */
	public static class_9290 createTooltip(boolean enabled) {
		class_2561 tooltip = enabled
			? class_2561.method_43471("item.mbks-useful-items.pocket_compressor.tooltip.enabled")
				.method_27692(class_124.field_1060)
			: class_2561.method_43471("item.mbks-useful-items.pocket_compressor.tooltip.disabled")
				.method_27692(class_124.field_1061);

		return new class_9290(List.of(tooltip));
	}

	private static boolean isEnabled(class_1799 stack) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		// A missing key yields true, so stacks without the flag count as enabled.
		return nbt.method_68566(ENABLED_KEY, true);
	}

	private static void setEnabled(class_1799 stack, boolean enabled) {
		class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		nbt.method_10556(ENABLED_KEY, enabled);
		// The changed compound is stored back as a new component, and then the tooltip is replaced
		// so it reflects the value just written.
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		stack.method_57379(class_9334.field_49632, createTooltip(enabled));
	}

	/**
	 * Returns true after the first rule that succeeds, and false if none of the thirteen can fire.
	 */
	private static boolean compressOneRule(class_1657 player, class_1799 compressorStack) {
		for (CompressionRule rule : COMPRESSION_RULES) {
			if (compressRule(player, compressorStack, rule)) {
				return true;
			}
		}

		return false;
	}

	// Turns nine input items into one output item
	private static boolean compressRule(class_1657 player, class_1799 compressorStack, CompressionRule rule) {
		int totalInputItems = countItems(player, compressorStack, rule.input());
		// Both checks run before anything is removed, so a full inventory leaves the inputs
		// untouched. Extra input waits for later intervals: 20 inputs give one output per interval
		// for two intervals and leave 2.
		if (totalInputItems < 9 || !hasSpaceForOutput(player, rule.output())) {
			return false;
		}

		removeItems(player, compressorStack, rule.input(), 9);
		// The space check covers only slots 0 to 35, as the note above hasSpaceForOutput explains.
		player.method_31548().method_7394(new class_1799(rule.output()));
		return true;
	}

	private static int countItems(class_1657 player, class_1799 compressorStack, class_1792 input) {
		int count = 0;

		// The identity check excludes only the very stack being ticked, and empty stacks are
		// skipped before the item match.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 inventoryStack = player.method_31548().method_5438(slot);
			if (inventoryStack == compressorStack || inventoryStack.method_7960()) {
				continue;
			}

			if (inventoryStack.method_31574(input)) {
				count += inventoryStack.method_7947();
			}
		}

		return count;
	}

	private static void removeItems(class_1657 player, class_1799 compressorStack, class_1792 input, int amount) {
		int remaining = amount;

		// Takes from slots in index order until the amount is met; for 9 with slots holding 4 then
		// 7, it takes 4 and then 5, leaving 2 in the second. countItems uses the same filters, so
		// after its count of at least nine the loop reaches zero.
		for (int slot = 0; slot < player.method_31548().method_5439() && remaining > 0; slot++) {
			class_1799 inventoryStack = player.method_31548().method_5438(slot);
			if (inventoryStack == compressorStack || inventoryStack.method_7960() || !inventoryStack.method_31574(input)) {
				continue;
			}

			int removed = Math.min(remaining, inventoryStack.method_7947());
			inventoryStack.method_7934(removed);
			remaining -= removed;
		}
	}

	/**
	 * True on an empty main slot or on a main-slot stack of output below its max size. Only the 36
	 * main slots count: insertStack never puts the output into an empty armor or offhand slot.
	 */
	private static boolean hasSpaceForOutput(class_1657 player, class_1792 output) {
		for (int slot = 0; slot < 36; slot++) {
			class_1799 inventoryStack = player.method_31548().method_5438(slot);
			if (inventoryStack.method_7960()) {
				return true;
			}

			// A matching stack below its method_7914 limit still has room for one more.
			if (inventoryStack.method_31574(output) && inventoryStack.method_7947() < inventoryStack.method_7914()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Pairs the input item, taken nine at a time, with the single output item it yields.
	 */
	private record CompressionRule(class_1792 input, class_1792 output) {
	}
}
