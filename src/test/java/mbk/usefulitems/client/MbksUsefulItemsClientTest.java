/*
 * Loads the client side of the mod and checks that the drone's registered factory builds a
 * MiningDroneEntityRenderer. It then deploys a real drone from the item and confirms that the
 * renderer's state holds that drone's own stack object.
 */
package mbk.usefulitems.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import mbk.usefulitems.ModEntities;
import mbk.usefulitems.ModItems;
import mbk.usefulitems.TestHost;
import mbk.usefulitems.client.render.MiningDroneEntityRenderer;
import mbk.usefulitems.entity.MiningDroneEntity;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import org.junit.jupiter.api.Test;
import standin.Loader;

class MbksUsefulItemsClientTest {
    @Test
    void clientLoadRegistersTheDroneRenderer() {
        class_3222 player = TestHost.player();
        // The player is made first so that the common load has run; the true argument then fills
        // the renderer registry read next.
        Loader.load(true);
        class_5617<?> factory = EntityRendererRegistry.factories().get(ModEntities.MINING_DRONE);
        MiningDroneEntityRenderer renderer = assertInstanceOf(MiningDroneEntityRenderer.class,
                factory.create(new class_5617.class_5618()));

        TestHost.holding(player, ModItems.MINING_DRONE);
        TestHost.use(player);
        MiningDroneEntity drone = player.method_73183().entities().stream()
                .filter(MiningDroneEntity.class::isInstance).map(MiningDroneEntity.class::cast).findFirst().orElseThrow();
        // assertSame requires the very same stack instance in the render state, not an equal copy.
        assertSame(drone.method_7495(), renderer.getAndUpdateRenderState(drone).stack);
    }
}
