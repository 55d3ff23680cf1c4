/*
 * Wires the mod into the Fabric client at startup. It loads the JSON config, then registers a tick
 * handler, a HUD render handler, client commands and a settings button hook, all sharing one
 * config manager. On each client tick the detector scans with the current config and passes its
 * snapshot, or null when there is nothing to warn about, to the overlay controller. Each HUD frame
 * the renderer draws from that controller. Because the config is fetched anew on every tick and
 * frame, a reload takes effect on the next call without registering anything again.
 */
package dev.raft.backalert.client;

import com.mojang.brigadier.CommandDispatcher;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.config.BackAlertConfigManager;
import dev.raft.backalert.client.detection.ThreatDetector;
import dev.raft.backalert.client.detection.ThreatSnapshot;
import dev.raft.backalert.client.ui.WarningOverlayController;
import dev.raft.backalert.client.ui.WarningOverlayRenderer;
import dev.raft.backalert.client.ui.screen.VideoSettingsButtonInjector;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class BackAlertClient implements ClientModInitializer {

    public static final String MOD_ID = "backalert";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set in onInitializeClient; getInstance returns null before Fabric calls that method.
     */
    private static BackAlertClient instance;

    private final BackAlertConfigManager configManager = new BackAlertConfigManager();
    private final ThreatDetector threatDetector = new ThreatDetector();
    private final WarningOverlayController overlayController = new WarningOverlayController();
    private final WarningOverlayRenderer overlayRenderer = new WarningOverlayRenderer();

    @Override
    public void onInitializeClient() {
        instance = this;

        // Loaded before any handler is registered, so the first tick and frame see the file's
        // values rather than the built-in defaults.
        configManager.load();

        // Runs at the end of every client tick; scan runs before tick so the controller acts on
        // the snapshot taken in the same tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BackAlertConfig config = configManager.getConfig();
            ThreatSnapshot threat = threatDetector.scan(client, config);
            overlayController.tick(client, config, threat);
        });

        HudRenderCallback.EVENT.register((drawContext, tickCounter) ->
                overlayRenderer.render(
                        drawContext,
                        class_310.method_1551(),
                        configManager.getConfig(),
                        overlayController
                )
        );

        ClientCommandRegistrationCallback.EVENT.register(this::registerClientCommands);
        VideoSettingsButtonInjector.register(configManager);

        LOGGER.info("BackAlert initialized");
    }

    public static BackAlertClient getInstance() {
        return instance;
    }

    public BackAlertConfigManager getConfigManager() {
        return configManager;
    }

    private void registerClientCommands(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess
    ) {
        // Builds /backalert with three literal subcommands that take no arguments, each returning
        // 1 as its success count; open only prints a hint and changes nothing.
        dispatcher.register(
                ClientCommandManager.literal("backalert")
                        .then(ClientCommandManager.literal("reload")
                                .executes(context -> {
                                    // Re-reads the file; a missing or unreadable file resets the
                                    // config to defaults and rewrites it, as load does.
                                    configManager.reload();
                                    context.getSource().sendFeedback(class_2561.method_43470("BackAlert config reloaded."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("save")
                                .executes(context -> {
                                    // Writes the in-memory config, so edits made to the file since
                                    // the last load are overwritten.
                                    configManager.save();
                                    context.getSource().sendFeedback(class_2561.method_43470("BackAlert config saved."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("open")
                                .executes(context -> {
                                    context.getSource().sendFeedback(class_2561.method_43470("Edit config/backalert.json and run /backalert reload."));
                                    return 1;
                                }))
        );
    }
}
