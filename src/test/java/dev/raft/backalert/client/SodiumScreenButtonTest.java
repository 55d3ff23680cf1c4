/*
 * Checks which screens get the mod's button, using two empty screen subclasses whose class names
 * differ and whose titles play no part.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** The button goes on screens whose class name holds "sodium" and "option" or "video", and on no other. */
class SodiumScreenButtonTest {
    @TempDir
    Path dir;

    /**
     * Its class name holds both "Sodium" and "Options", so exactly one button is expected.
     */
    static class SodiumOptionsScreen extends class_437 {
        SodiumOptionsScreen() {
            super(class_2561.method_43470("Sodium"));
        }
    }

    /**
     * Its class name holds "Sodium" but neither "option" nor "video", so no button is expected.
     */
    static class SodiumScreen extends class_437 {
        SodiumScreen() {
            super(class_2561.method_43470("Other"));
        }
    }

    @Test
    void onlySodiumNamedOptionsScreensGetTheButton() throws Exception {
        try (TestGame game = TestGame.start(dir)) {
            class_437 sodium = new SodiumOptionsScreen();
            class_437 other = new SodiumScreen();
            // Both screens are opened through the client, then each one's widgets are counted.
            game.client.method_1507(sodium);
            game.client.method_1507(other);
            assertEquals(1, Screens.getButtons(sodium).size());
            assertEquals(0, Screens.getButtons(other).size());
        }
    }
}
