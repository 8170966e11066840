package mbk.usefulitems.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_9290;

/**
 * Mining tool that breaks the 3x3 plane facing the player, like BedrockDrillPrototypeItem but
 * without heat or cooldown.
 */
public class BlastPickaxeItem extends class_1792 {
	public BlastPickaxeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public boolean method_7879(
			class_1799 stack,
			class_1937 world,
			class_2680 state,
			class_2338 pos,
			class_1309 miner
	) {
		// The base call handles the mined block; its result is returned unchanged.
		boolean result = super.method_7879(stack, world, state, pos, miner);
		if (!(world instanceof class_3218 serverWorld) || !(miner instanceof class_1657 player)) {
			return result;
		}
		// The drill's plane and block checks; each extra block broken costs one more durability.
		int blocksBroken = BedrockDrillPrototypeItem.mineArea(serverWorld, player, stack, pos);
		if (blocksBroken > 0) {
			stack.method_7970(blocksBroken, player, class_1304.field_6173);
		}
		return result;
	}

	public static class_9290 createTooltip() {
		return new class_9290(List.of(
				class_2561.method_43471("item.mbks-useful-items.blast_pickaxe.tooltip.area").method_27692(class_124.field_1080)
		));
	}
}
