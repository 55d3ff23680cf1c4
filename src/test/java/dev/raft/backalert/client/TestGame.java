/*
 * A test harness that builds a 640 by 360 client with a world holding the player at (0, 64, 0),
 * and captures standard output in a buffer from construction until close. start launches the mod
 * first, then builds the game and the command dispatcher; tests that need only a world call the
 * constructor directly and load no mod. Helpers add mobs, tick the client, reach the live config
 * and overlay controller, count printed lines by prefix, count non-background pixels in a frame
 * row and find or press widgets by label prefix.
 */
package dev.raft.backalert.client;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.ui.WarningOverlayController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;

/** A client with a world and the player at (0, 64, 0) facing +z; records what is printed until closed. */
final class TestGame implements AutoCloseable {
    /**
     * The ARGB value of a pixel the overlay leaves unpainted; painted compares the full int, alpha
     * included.
     */
    static final int BACKGROUND = 0xFF6B8FB5;
    final class_310 client = new class_310(640, 360);
    final class_638 world = new class_638();
    final class_746 player = new class_746();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Kept before the constructor swaps System.out, so close can put it back.
     */
    private final PrintStream originalOut = System.out;

    TestGame() {
        client.field_1687 = world;
        client.field_1724 = player;
        player.setPos(0, 64, 0);
        world.entities().add(player);
        // Each TestGame replaces System.out, so one left unclosed keeps catching later output in
        // its buffer.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /** Loads the mod in gameDir through the loader, then builds the client and its command dispatcher. */
    static TestGame start(Path gameDir) throws Exception {
        FabricLoader.launch(gameDir);
        TestGame game = new TestGame();
        ClientCommandManager.buildDispatcher(new class_7157());
        return game;
    }

    class_1588 mob(class_1299<? extends class_1588> type, double x, double z) {
        class_1588 mob = type == class_1299.field_6046 ? new class_1548() : new class_1588(type);
        mob.setPos(x, 64, z);
        world.entities().add(mob);
        return mob;
    }

    /** A mob moving straight at the player at the given speed. */
    class_1588 approaching(class_1299<? extends class_1588> type, double x, double z, double speed) {
        class_1588 mob = mob(type, x, z);
        // The velocity is the unit vector toward the player times speed: (0, -6) at 0.05 gives (0,
        // 0, 0.05). x and z must not both be zero, since length is the divisor.
        double length = Math.hypot(x, z);
        mob.setVelocity(new class_243(-x / length * speed, 0, -z / length * speed));
        return mob;
    }

    void tick(int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
        }
    }

    BackAlertConfig config() {
        return BackAlertClient.getInstance().getConfigManager().getConfig();
    }

    WarningOverlayController controller() throws ReflectiveOperationException {
        // overlayController is private, so it is read by reflection from the instance the loaded
        // mod created.
        Field field = BackAlertClient.class.getDeclaredField("overlayController");
        field.setAccessible(true);
        return (WarningOverlayController) field.get(BackAlertClient.getInstance());
    }

    String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    long printedLines(String prefix) {
        // Counts whole lines beginning with the prefix, over everything printed since
        // construction.
        return printed().lines().filter(line -> line.startsWith(prefix)).count();
    }

    /** Pixels on row y between fromX and toX that differ from the plain frame background. */
    static int painted(BufferedImage frame, int y, int fromX, int toX) {
        int count = 0;
        for (int x = fromX; x < toX; x++) {
            count += frame.getRGB(x, y) == BACKGROUND ? 0 : 1;
        }
        return count;
    }

    class_339 widget(String label) {
        // Takes the first widget whose label starts with the given text; the failure message
        // includes all captured output.
        return Screens.getButtons(client.currentScreen()).stream()
                .filter(widget -> widget.method_25369().getString().startsWith(label))
                .findFirst().orElseThrow(() -> new AssertionError("No widget " + label + " in " + printed()));
    }

    /**
     * Throws ClassCastException if the widget found is not a class_4185.
     */
    void press(String label) {
        ((class_4185) widget(label)).method_25306();
    }

    @Override
    public void close() {
        System.setOut(originalOut);
    }
}
