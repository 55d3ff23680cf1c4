/*
 * Checks how config loading treats a broken or empty file, by writing the file into a temporary
 * game directory and then starting the mod. The defaults expected are ICON display, detection
 * distance 12.0 and warning colour #FF6464.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.raft.backalert.client.config.BackAlertConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackAlertConfigManagerTest {
    @TempDir
    Path dir;

    /**
     * Files.writeString does not create parent directories, so config is made first; the config is
     * returned after the game closes, which only restores System.out.
     */
    private BackAlertConfig startWith(String content) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/backalert.json"), content);
        try (TestGame game = TestGame.start(dir)) {
            return game.config();
        }
    }

    @Test
    void malformedFileFallsBackToDefaultsAndIsRewritten() throws Exception {
        // The file is cut off mid-value, so even ARROW, which comes before the break, is not kept:
        // all values are defaults and the file is rewritten with them.
        BackAlertConfig config = startWith("{\"displayMode\": \"ARROW\", \"detectionDistance\": ");
        assertEquals(BackAlertConfig.DisplayMode.ICON, config.displayMode);
        assertEquals(12.0, config.detectionDistance);
        assertTrue(Files.readString(dir.resolve("config/backalert.json")).contains("\"detectionDistance\": 12.0"));
    }

    @Test
    void emptyFileGivesDefaults() throws Exception {
        BackAlertConfig config = startWith("");
        assertEquals(BackAlertConfig.DisplayMode.ICON, config.displayMode);
        assertEquals("#FF6464", config.warningColor);
    }
}
