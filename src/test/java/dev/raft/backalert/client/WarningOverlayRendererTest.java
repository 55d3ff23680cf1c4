/*
 * Checks the ICON panel sizes on each side by counting non-background pixels on row 180 of
 * rendered frames, the left half being columns 0 to 319 and the right half 320 to 639. Each test
 * starts the mod, places mobs and ticks 30 times so the overlay shows, then renders.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.raft.backalert.client.config.BackAlertConfig;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1299;

/** ICON panels are 170 wide, or 136 when compact; with the outline a row paints 172 or 138 pixels. */
class WarningOverlayRendererTest {
    @TempDir
    Path dir;
    private TestGame game;

    @AfterEach
    void close() {
        game.close();
    }

    private BufferedImage frame(BackAlertConfig.MultipleThreatDisplayMode mode) {
        // Sets the mode on the live config and renders at once, with no tick between frames.
        game.config().multipleThreatDisplayMode = mode;
        return game.client.renderFrame();
    }

    @Test
    void secondarySideIsCompactHiddenForMainTargetOnlyAndEverythingCompactInCompactMulti() throws Exception {
        game = TestGame.start(dir);
        // field_6051 is on the left about 3.61 away and field_6137 on the right about 2.24 away,
        // so the right panel is full (172) and the left compact (138); MAIN_TARGET_ONLY hides the
        // left and COMPACT_MULTI shrinks the right to 138.
        game.mob(class_1299.field_6051, 2, -3);
        game.mob(class_1299.field_6137, -1, -2);
        game.tick(30);

        BufferedImage both = frame(BackAlertConfig.MultipleThreatDisplayMode.MAIN_TARGET_PLUS_COUNT);
        assertEquals(138, TestGame.painted(both, 180, 0, 320));
        assertEquals(172, TestGame.painted(both, 180, 320, 640));

        BufferedImage mainOnly = frame(BackAlertConfig.MultipleThreatDisplayMode.MAIN_TARGET_ONLY);
        assertEquals(0, TestGame.painted(mainOnly, 180, 0, 320));
        assertEquals(172, TestGame.painted(mainOnly, 180, 320, 640));

        BufferedImage compact = frame(BackAlertConfig.MultipleThreatDisplayMode.COMPACT_MULTI);
        assertEquals(138, TestGame.painted(compact, 180, 320, 640));
    }

    @Test
    void lowSeverityIsCompact() throws Exception {
        game = TestGame.start(dir);
        // A slow approach from about 10.05 away on the left is expected to be LOW severity and
        // drawn compact.
        game.approaching(class_1299.field_6051, 1, -10, 0.03);
        game.tick(30);
        assertEquals(138, TestGame.painted(game.client.renderFrame(), 180, 0, 320));
    }
}
