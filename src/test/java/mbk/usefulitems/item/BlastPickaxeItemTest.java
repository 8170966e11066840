/*
 * Drives the blast pickaxe through real block breaks in a test world. A full stone wall in front
 * of the player clears as a 3x3 square and wears the tool once per block. A bedrock block in the
 * wall survives, and a client-side world gets no area effect.
 */
package mbk.usefulitems.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mbk.usefulitems.ModItems;
import mbk.usefulitems.TestHost;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class BlastPickaxeItemTest {
    @Test
    void breaksTheFacingPlaneAndWearsOneMorePerExtraBlock() {
        class_3222 player = TestHost.player();
        // Yaw 180 faces north, toward negative z, so the wall at z = -3 is the plane ahead.
        player.method_5808(0.5, 64.0, 0.5, 180.0F, 0.0F);
        class_1799 pickaxe = TestHost.holding(player, ModItems.BLAST_PICKAXE);
        class_1937 world = player.method_73183();
        class_2338 center = new class_2338(0, 65, -3);
        wall(world, center, null);

        player.breakBlock(center);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                assertTrue(world.method_8320(center.method_10069(x, y, 0)).method_26215());
            }
        }
        // Nine damage is one from the base mined-block call plus eight for the extra blocks that
        // mineArea reports.
        assertEquals(9, pickaxe.getDamage());

        wall(world, center, center.method_10069(1, 1, 0));
        player.breakBlock(center);
        assertTrue(world.method_8320(center.method_10069(1, 1, 0)).method_27852(class_2246.BEDROCK));
        // With bedrock in one spot only seven extra blocks break, so damage rises by 1 + 7, from 9
        // to 17.
        assertEquals(17, pickaxe.getDamage());

        // A world built with the true flag fails the server-world check, so method_7879 returns
        // after the base call; the neighbouring stone at x + 1 stays.
        class_1937 client = new class_1937(class_1937.OVERWORLD, true);
        wall(client, center, null);
        ModItems.BLAST_PICKAXE.method_7879(pickaxe, client, class_2246.STONE.method_9564(), center, player);
        assertTrue(client.method_8320(center.method_10069(1, 0, 0)).method_27852(class_2246.STONE));
    }

    /**
     * Fills the 3x3 square around center in its z plane with stone and puts bedrock at the given
     * spot; a null spot gives all stone, because equals(null) is false.
     */
    private static void wall(class_1937 world, class_2338 center, class_2338 bedrock) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                class_2338 pos = center.method_10069(x, y, 0);
                class_2680 state = pos.equals(bedrock) ? class_2246.BEDROCK.method_9564() : class_2246.STONE.method_9564();
                world.method_8501(pos, state);
            }
        }
    }
}
