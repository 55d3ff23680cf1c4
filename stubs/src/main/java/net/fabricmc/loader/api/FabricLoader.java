// Stand-in for the Fabric mod loader: finds each fabric.mod.json on the class path and calls its client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.Event;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("").toAbsolutePath();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Starts a game in gameDir: no listener from an earlier start is kept, then every client entrypoint runs. */
    public static void launch(Path gameDir) throws IOException, ReflectiveOperationException {
        INSTANCE.gameDir = gameDir.toAbsolutePath();
        Event.clearAll();
        ClassLoader loader = FabricLoader.class.getClassLoader();
        for (URL file : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) {
                continue;
            }
            // Each client entry must be a string naming a class with a no-argument constructor
            // here, whereas Fabric also accepts objects naming an adapter and a value, and
            // Class::member references.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}
