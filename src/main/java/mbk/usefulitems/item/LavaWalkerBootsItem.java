/*
 * These boots, when worn in the field_6166 slot, reapply a short effect every 20 ticks. Every 5
 * ticks they turn field_10164 blocks just below the wearer into field_10092.
 * tryPlaceTemporaryMagma records each converted block, with its revert time and original state, in
 * the static TEMPORARY_MAGMA_BLOCKS map, which all worlds and all wearers share.
 * tickTemporaryBlocks must be called regularly from outside for expired blocks to revert.
 * revertAllTemporaryBlocks forces every recorded block to revert at once, because the map is not
 * persisted.
 */
package mbk.usefulitems.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_9290;
import net.minecraft.server.MinecraftServer;

public class LavaWalkerBootsItem extends class_1792 {
    private static final int FIRE_RESISTANCE_DURATION_TICKS = 60;
    private static final int EFFECT_REFRESH_INTERVAL_TICKS = 20;
    private static final int PLATFORM_REFRESH_INTERVAL_TICKS = 5;
    private static final int MAGMA_LIFETIME_TICKS = 120;
    private static final int WALK_RADIUS = 1;

    /**
     * Shared by all instances. It is keyed by world, then by position, and maps to the world time
     * at which that block reverts and the lava state it reverts to.
     */
    private static final Map<class_5321<class_1937>, Map<class_2338, TemporaryMagma>> TEMPORARY_MAGMA_BLOCKS = new HashMap<>();

    public LavaWalkerBootsItem(class_1792.class_1793 settings) {
        // The constructor registers the same field_6166 slot that method_7888 checks, so the two
        // must stay in step.
        super(settings.method_63682(class_1304.field_6166));
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (slot != class_1304.field_6166 || !(entity instanceof class_1309 livingEntity)) {
            return;
        }

        // A 60-tick effect renewed every 20 ticks of world time overlaps by 40 ticks, so it stays
        // active continuously while the boots are worn.
        if (world.method_8510() % EFFECT_REFRESH_INTERVAL_TICKS == 0) {
            livingEntity.method_6092(new class_1293(
                    class_1294.field_5918,
                    FIRE_RESISTANCE_DURATION_TICKS,
                    0,
                    true,
                    false,
                    true
            ));
        }

        if (world.method_8510() % PLATFORM_REFRESH_INTERVAL_TICKS != 0) {
            return;
        }

        // Damage is applied only on the 5-tick passes that actually converted at least one block,
        // so standing on solid ground costs nothing.
        if (createLavaPlatform(world, livingEntity)) {
            stack.method_7970(1, livingEntity, class_1304.field_6166);
        }
    }

    public static class_9290 createTooltip() {
        return new class_9290(
                List.of(
                        class_2561.method_43471("item.mbks-useful-items.lava_walker_boots.tooltip.lava")
                                .method_27692(class_124.field_1080),
                        class_2561.method_43471("item.mbks-useful-items.lava_walker_boots.tooltip.fire")
                                .method_27692(class_124.field_1080)
                )
        );
    }

    /**
     * Iterators are used so entries can be removed during the walk. A world key the server no
     * longer resolves is dropped together with its blocks, which are not reverted. A world whose
     * map becomes empty is also removed.
     */
    public static void tickTemporaryBlocks(MinecraftServer server) {
        Iterator<Map.Entry<class_5321<class_1937>, Map<class_2338, TemporaryMagma>>> worldIterator = TEMPORARY_MAGMA_BLOCKS.entrySet().iterator();

        while (worldIterator.hasNext()) {
            Map.Entry<class_5321<class_1937>, Map<class_2338, TemporaryMagma>> worldEntry = worldIterator.next();
            class_3218 world = server.method_3847(worldEntry.getKey());
            if (world == null) {
                worldIterator.remove();
                continue;
            }

            long currentTime = world.method_8510();
            Iterator<Map.Entry<class_2338, TemporaryMagma>> blockIterator = worldEntry.getValue().entrySet().iterator();

            while (blockIterator.hasNext()) {
                Map.Entry<class_2338, TemporaryMagma> blockEntry = blockIterator.next();
                // revertTime is the placement time plus 120; for example, a block placed at time
                // 1000 reverts on the first call where the world time is at least 1120.
                if (currentTime < blockEntry.getValue().revertTime()) {
                    continue;
                }

                class_2338 pos = blockEntry.getKey();
                // The block reverts to the lava it was, source or flowing, only if it is still
                // field_10092. Otherwise the entry is just dropped, and a block changed in the
                // meantime is left as it is.
                if (world.method_8320(pos).method_27852(class_2246.field_10092)) {
                    world.method_8501(pos, blockEntry.getValue().lavaState());
                }
                blockIterator.remove();
            }

            if (worldEntry.getValue().isEmpty()) {
                worldIterator.remove();
            }
        }
    }

    /**
     * Runs when the server stops. The map is not saved, so every block it still holds reverts now.
     */
    public static void revertAllTemporaryBlocks(MinecraftServer server) {
        // Setting revertTime to Long.MIN_VALUE makes every entry expired, so the tick pass that
        // follows reverts all blocks in worlds the server still resolves.
        TEMPORARY_MAGMA_BLOCKS.values().forEach(blocks -> blocks.replaceAll((pos, magma) -> new TemporaryMagma(Long.MIN_VALUE, magma.lavaState())));
        tickTemporaryBlocks(server);
    }

    private static boolean createLavaPlatform(class_3218 world, class_1309 livingEntity) {
        boolean placedAny = false;
        // The centre is the block one below the entity's block position, which is the block it
        // stands on or over.
        class_2338 center = livingEntity.method_24515().method_10074();

        for (int x = -WALK_RADIUS; x <= WALK_RADIUS; x++) {
            for (int z = -WALK_RADIUS; z <= WALK_RADIUS; z++) {
                class_2338 pos = center.method_10069(x, 0, z);
                // With a radius of 1, the squared-distance filter keeps the centre and its four
                // orthogonal neighbours, while the corners at squared distance 2 are skipped. This
                // gives a plus shape of at most five blocks.
                if (center.method_10262(pos) > WALK_RADIUS * WALK_RADIUS) {
                    continue;
                }

                if (tryPlaceTemporaryMagma(world, pos)) {
                    placedAny = true;
                }
            }
        }

        return placedAny;
    }

    private static boolean tryPlaceTemporaryMagma(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Only field_10164 blocks qualify, so a block already converted is skipped and its revert
        // timer is not extended while the wearer keeps standing on it.
        if (!state.method_27852(class_2246.field_10164)) {
            return false;
        }

        // The original state is captured before the replacement so it can be restored later with
        // any properties it carried.
        world.method_8501(pos, class_2246.field_10092.method_9564());
        TEMPORARY_MAGMA_BLOCKS
                .computeIfAbsent(world.method_27983(), ignored -> new HashMap<>())
                .put(pos.method_10062(), new TemporaryMagma(world.method_8510() + MAGMA_LIFETIME_TICKS, state));
        return true;
    }

    private record TemporaryMagma(long revertTime, class_2680 lavaState) {
    }
}
