/*
 * End-to-end tests that start the mod through FabricLoader.launch in a temporary game directory,
 * then drive the client by placing mobs, ticking, rendering frames, running chat commands and
 * pressing screen buttons. Each test starts its own TestGame, which captures standard output so
 * sound and chat lines can be checked, and close in @AfterEach restores it. The config file under
 * the temporary directory is read and written directly to check what the mod loads and saves.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.ui.WarningOverlayController;
import dev.raft.backalert.client.ui.screen.BackAlertConfigScreen;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_1299;
import net.minecraft.class_446;

/** One test for each job, through the mod as the loader and the client join it. */
class BackAlertClientTest {
    /**
     * A fresh directory for each test, so a start finds no config file unless the test writes one
     * first.
     */
    @TempDir
    Path dir;
    private TestGame game;

    @AfterEach
    void close() {
        game.close();
    }

    private Path configFile() {
        return dir.resolve("config/backalert.json");
    }

    @Test
    void startWritesDefaultsWhenMissingAndUsesAnExistingFile() throws Exception {
        game = TestGame.start(dir);
        // With no file present, the first start is expected to write one with the defaults, ICON
        // being the display mode.
        assertTrue(Files.readString(configFile()).contains("\"displayMode\": \"ICON\""));
        // Closing before the second start restores System.out; @AfterEach then closes the second
        // game.
        game.close();

        // The file names only two keys, so the last assertion checks that the missing warningSound
        // key keeps its default of true.
        Files.writeString(configFile(), "{\"displayMode\": \"ARROW\", \"detectionDistance\": 7.5}");
        game = TestGame.start(dir);
        assertEquals(BackAlertConfig.DisplayMode.ARROW, game.config().displayMode);
        assertEquals(7.5, game.config().detectionDistance);
        assertTrue(game.config().warningSound);
    }

    @Test
    void mobsBehindShowTheirSideWithCountAndSoundOncePer24Ticks() throws Exception {
        game = TestGame.start(dir);
        // Both mobs have positive x and negative z, behind the player and to its left, so only the
        // LEFT lane is expected, counting two threats.
        game.mob(class_1299.field_6051, 2, -3);
        game.mob(class_1299.field_6137, 1, -2);
        game.tick(24);
        WarningOverlayController controller = game.controller();
        assertTrue(controller.isVisible(ThreatSide.LEFT));
        assertFalse(controller.isVisible(ThreatSide.RIGHT));
        assertEquals(2, controller.getCurrentThreat(ThreatSide.LEFT).threatCount());
        // One sound after 24 ticks and a second on tick 25 fit a sound on the first tick that
        // repeats every 24 ticks.
        assertEquals(1, game.printedLines("[sound] minecraft:ui.toast.in"));
        game.tick(1);
        assertEquals(2, game.printedLines("[sound]"));
    }

    @Test
    void eachDisplayModePaintsOnlyTheThreatSide() throws Exception {
        game = TestGame.start(dir);
        // Negative x puts the mob on the player's right; for every display mode, the left half of
        // row 180 must stay background and the right half must have more than 40 painted pixels.
        game.mob(class_1299.field_6051, -2, -3);
        game.tick(30);
        for (BackAlertConfig.DisplayMode mode : BackAlertConfig.DisplayMode.values()) {
            game.config().displayMode = mode;
            BufferedImage frame = game.client.renderFrame();
            assertEquals(0, TestGame.painted(frame, 180, 0, 320), mode.name());
            assertTrue(TestGame.painted(frame, 180, 320, 640) > 40, mode.name());
        }
    }

    @Test
    void commandsReloadSaveAndOpen() throws Exception {
        game = TestGame.start(dir);
        // The file is changed with no restart, so only the reload command can bring REAR_CAMERA
        // into memory.
        Files.writeString(configFile(), "{\"displayMode\": \"REAR_CAMERA\"}");
        ClientCommandManager.runChatCommand("/backalert reload");
        assertEquals(BackAlertConfig.DisplayMode.REAR_CAMERA, game.config().displayMode);
        assertTrue(game.printed().contains("[chat] BackAlert config reloaded."));

        // Changed in memory only; save is expected to write it to the file.
        game.config().slideSpeed = 0.5;
        ClientCommandManager.runChatCommand("/backalert save");
        assertTrue(Files.readString(configFile()).contains("\"slideSpeed\": 0.5"));
        assertTrue(game.printed().contains("[chat] BackAlert config saved."));

        // open must leave both the file and the in-memory value untouched and only print where to
        // edit.
        String file = Files.readString(configFile());
        ClientCommandManager.runChatCommand("/backalert open");
        assertEquals(file, Files.readString(configFile()));
        assertEquals(0.5, game.config().slideSpeed);
        assertTrue(game.printed().contains("[chat] Edit config/backalert.json and run /backalert reload."));
    }

    @Test
    void videoSettingsGetsOneButtonThatOpensTheConfigScreen() throws Exception {
        game = TestGame.start(dir);
        class_446 video = new class_446();
        // Opening the same screen twice checks that the button is not added a second time.
        game.client.method_1507(video);
        game.client.method_1507(video);
        assertEquals(1, Screens.getButtons(video).stream().filter(button -> button.method_25369().getString().equals("BackAlert...")).count());
        game.press("BackAlert...");
        assertInstanceOf(BackAlertConfigScreen.class, game.client.currentScreen());
    }

    @Test
    void configScreenDoneSavesAndCancelDiscards() throws Exception {
        game = TestGame.start(dir);
        // The screen gets a null parent and the config manager of the running mod.
        game.client.method_1507(new BackAlertConfigScreen(null, BackAlertClient.getInstance().getConfigManager()));
        game.press("Warning Sound");
        // Cancel must leave the toggled value out of both the config and the file, which still
        // holds the defaults written at start.
        game.press("Cancel");
        assertTrue(game.config().warningSound);
        assertTrue(Files.readString(configFile()).contains("\"warningSound\": true"));

        // A new screen, so its draft starts again from the saved config.
        game.client.method_1507(new BackAlertConfigScreen(null, BackAlertClient.getInstance().getConfigManager()));
        game.press("Warning Sound");
        game.press("Done");
        assertFalse(game.config().warningSound);
        assertTrue(Files.readString(configFile()).contains("\"warningSound\": false"));
    }
}
