package mbk.usefulitems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import standin.Loader;

/**
 * Loads the mod once through its fabric.mod.json, as the game's loader does, and makes a fresh
 * server with a player for each test.
 */
public final class TestHost {
    static {
        Loader.load(false);
    }

    private TestHost() {
    }

    /** A survival player in the overworld at 0.5, 64, 0.5, facing south, on the ground. */
    public static class_3222 player() {
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.addPlayer(server.method_3847(class_1937.OVERWORLD), 0.5, 64.0, 0.5);
        player.setOnGround(true);
        return player;
    }

    /** A player holding a new stack of the item in the main hand; the stack is returned. */
    public static class_1799 holding(class_3222 player, class_1792 item) {
        class_1799 stack = new class_1799(item);
        player.method_31548().setStack(player.method_31548().getSelectedSlot(), stack);
        return stack;
    }

    /** Uses the held item from the main hand. */
    public static void use(class_3222 player) {
        player.useItem(class_1268.field_5808);
    }

    /** The English text of the last message the player got. */
    public static String lastMessage(class_3222 player) {
        List<class_2561> messages = player.messages();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }
}
