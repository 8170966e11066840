/*
 * Runs on the client only and ties the mining drone entity type to a renderer factory. The
 * renderer constructor is handed over as a method reference rather than called here.
 */
package mbk.usefulitems.client;

import mbk.usefulitems.ModEntities;
import mbk.usefulitems.client.render.MiningDroneEntityRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client entrypoint: registers the mining drone's renderer.
 */
@Environment(EnvType.CLIENT)
public class MbksUsefulItemsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.MINING_DRONE, MiningDroneEntityRenderer::new);
	}
}
