// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs its entrypoints.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean mainDone;
    private static boolean clientDone;
    private static List<JsonObject> mods;

    private Loader() {
    }

    /** Runs every main entrypoint once, then, for a client, every client entrypoint once. */
    public static synchronized void load(boolean client) {
        if (!mainDone) {
            mainDone = true;
            for (String name : entrypoints("main")) {
                ((ModInitializer) create(name)).onInitialize();
            }
        }
        if (client && !clientDone) {
            clientDone = true;
            for (String name : entrypoints("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        }
    }

    /** The ids of the mods on the classpath. */
    public static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods()) {
            ids.add(mod.get("id").getAsString());
        }
        return ids;
    }

    private static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    // The adapter field of an object entry is ignored here, unlike Fabric Loader.
                    names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
                }
            }
        }
        return names;
    }

    /** Each fabric.mod.json on the classpath, read once. */
    private static synchronized List<JsonObject> mods() {
        if (mods != null) {
            return mods;
        }
        List<JsonObject> read = new ArrayList<>();
        try {
            for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    read.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        mods = read;
        return mods;
    }

    private static Object create(String className) {
        try {
            // Only a class name with a no-argument constructor works here, while Fabric Loader's
            // default adapter also takes a Class::method or Class::field reference.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
