// The start of the stand-in host: loads the mod as the game would, prints what it registered, and runs a server.
package standin;

import java.util.Arrays;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final int TICKS = 200;

    private Main() {
    }

    public static void main(String[] args) {
        boolean client = Arrays.asList(args).contains("--client");
        Loader.load(client);
        System.out.println("Loaded mods " + Loader.modIds() + (client ? " as a client" : " as a server"));

        for (Map.Entry<class_2960, class_1792> item : class_7923.field_41178.entries().entrySet()) {
            if (!item.getKey().namespace().equals("minecraft")) {
                System.out.println("item " + item.getKey() + " \"" + new class_1799(item.getValue()).method_7964().getString() + "\"");
            }
        }
        for (class_2960 id : class_7923.field_41177.entries().keySet()) {
            System.out.println("entity type " + id);
        }
        for (Map.Entry<class_2960, class_1761> tab : class_7923.field_44687.entries().entrySet()) {
            System.out.println("tab " + tab.getKey() + " \"" + tab.getValue().displayName().getString() + "\":");
            for (class_1799 stack : tab.getValue().displayStacks()) {
                System.out.println("  " + stack.method_7909());
            }
        }
        if (client) {
            for (Map.Entry<class_1299<?>, class_5617<?>> renderer : EntityRendererRegistry.factories().entrySet()) {
                System.out.println("renderer for " + class_7923.field_41177.method_10221(renderer.getKey()) + ": "
                        + renderer.getValue().create(new class_5617.class_5618()).getClass().getName());
            }
        }

        MinecraftServer server = new MinecraftServer();
        server.addPlayer(server.method_3847(class_1937.OVERWORLD), 0.5, 64.0, 0.5);
        server.tick(TICKS);
        System.out.println("Ran " + TICKS + " server ticks; server tick " + server.method_3780());
        server.stop();
    }
}
