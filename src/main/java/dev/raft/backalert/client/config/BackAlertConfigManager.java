/*
 * Owns the live config object and moves it to and from backalert.json in Fabric's config directory
 * as pretty-printed JSON. load creates the directory, writes defaults when the file is absent, and
 * on any failure logs the error, falls back to defaults and saves them, so after load the config
 * is not null.
 */
package dev.raft.backalert.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.raft.backalert.client.BackAlertClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class BackAlertConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "backalert.json";

    private BackAlertConfig config = new BackAlertConfig();

    public BackAlertConfig getConfig() {
        return this.config;
    }

    public void setConfig(BackAlertConfig config) {
        this.config = config;
    }

    public void load() {
        Path path = this.getPath();
        try {
            Files.createDirectories(path.getParent());
            if (Files.notExists(path)) {
                this.save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(path)) {
                BackAlertConfig loaded = GSON.fromJson(reader, BackAlertConfig.class);
                // Gson yields null for an empty file, which is mapped to defaults rather than left
                // as a null config.
                this.config = loaded == null ? new BackAlertConfig() : loaded;
            }
        } catch (Exception exception) {
            BackAlertClient.LOGGER.error("Failed to load BackAlert config from {}", path, exception);
            this.config = new BackAlertConfig();
            // The unreadable file is overwritten with the defaults, so its previous contents are
            // lost.
            this.save();
        }
    }

    public void reload() {
        this.load();
    }

    public void save() {
        Path path = this.getPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this.config, writer);
            }
        } catch (IOException exception) {
            BackAlertClient.LOGGER.error("Failed to save BackAlert config to {}", path, exception);
        }
    }

    private Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
