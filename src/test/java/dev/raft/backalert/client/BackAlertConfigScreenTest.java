/*
 * Tests the config screen's buttons and colour text field by opening a BackAlertConfigScreen
 * before each test, then pressing and typing into its widgets. Colour validation is observed in
 * the pixels of a rendered frame, and saving is observed in the in-memory config after Done.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.ui.screen.BackAlertConfigScreen;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_342;

class BackAlertConfigScreenTest {
    @TempDir
    Path dir;
    private TestGame game;

    @BeforeEach
    void open() throws Exception {
        game = TestGame.start(dir);
        game.client.method_1507(new BackAlertConfigScreen(null, BackAlertClient.getInstance().getConfigManager()));
    }

    @AfterEach
    void close() {
        game.close();
    }

    /**
     * Takes the first class_342 in Screens.getButtons order as the colour field; orElseThrow fails
     * if the screen has none.
     */
    private void type(String text) {
        Screens.getButtons(game.client.currentScreen()).stream()
                .filter(class_342.class::isInstance).map(class_342.class::cast)
                .findFirst().orElseThrow().method_1852(text);
    }

    /** Whether the frame shows the colour field's label in its invalid (reddish) colour. */
    private boolean flaggedInvalid() {
        // Scans a block of 17 rows by 170 columns and returns on the first pixel whose RGB, with
        // alpha masked off, matches exactly.
        BufferedImage frame = game.client.renderFrame();
        for (int y = 225; y < 242; y++) {
            for (int x = 329; x < 499; x++) {
                if ((frame.getRGB(x, y) & 0xFFFFFF) == 0xFF8D8D) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void enumButtonsCycleFromTheDraftAfterReset() {
        // The second pair of lookups succeed only if Reset brought back the Icon and Main + Count
        // labels; one press from there must reach Rear Camera and COMPACT_MULTI, so cycling starts
        // from the reset draft, not from the values reached before Reset.
        game.press("Display: Icon");
        game.press("Several Threats: Main + Count");
        game.press("Reset");
        game.press("Display: Icon");
        game.press("Several Threats: Main + Count");
        assertEquals("Display: Rear Camera", game.widget("Display").method_25369().getString());
        game.press("Done");
        assertEquals(BackAlertConfig.DisplayMode.REAR_CAMERA, game.config().displayMode);
        assertEquals(BackAlertConfig.MultipleThreatDisplayMode.COMPACT_MULTI, game.config().multipleThreatDisplayMode);
    }

    @Test
    void colourFieldIsFlaggedWhenInvalidAndNormalisedOnSave() throws Exception {
        assertFalse(flaggedInvalid());
        // "zz" is flagged, while " ff00aa " with spaces and no # passes and is stored as
        // "#FF00AA", in capitals and with #.
        type("zz");
        assertTrue(flaggedInvalid());
        type(" ff00aa ");
        assertFalse(flaggedInvalid());
        game.press("Done");
        assertEquals("#FF00AA", game.config().warningColor);

        game.client.method_1507(new BackAlertConfigScreen(null, BackAlertClient.getInstance().getConfigManager()));
        // An invalid colour on Done saves the default "#FF6464", not the "#FF00AA" saved just
        // before.
        type("#12345G");
        game.press("Done");
        assertEquals("#FF6464", game.config().warningColor);
    }
}
