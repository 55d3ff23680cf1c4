// Example host: stands in for the game launcher, loads the mod and lets a person drive the client.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_446;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * The host's part: loads the mod as the loader does, builds a client with a world and a player,
 * then carries out one action per line of standard input (see README).
 */
public final class ExampleHost {
    /**
     * A 640 by 360 client; the constructor attaches a world and a player to it, so run can use
     * field_1687 and field_1724 without null checks.
     */
    private final class_310 client = new class_310(640, 360);

    /**
     * Puts the player at (0, 64, 0) and adds it to the world's entity list beside any mobs added
     * later, then builds the client command dispatcher that lines starting with "/" are sent to;
     * main builds the host only after FabricLoader.launch has loaded the mod.
     */
    private ExampleHost() {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.field_1724.setPos(0, 64, 0);
        client.field_1687.entities().add(client.field_1724);
        ClientCommandManager.buildDispatcher(new class_7157());
    }

    public static void main(String[] args) throws Exception {
        // An empty path makes the current working directory the game directory.
        FabricLoader.launch(Path.of(""));
        ExampleHost host = new ExampleHost();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input, where readLine returns null; blank lines are skipped and every
        // other line is trimmed before it is run.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            // Only RuntimeException is caught, so bad numbers, missing words, failed casts and
            // unknown mob types are reported and the loop goes on, while a checked exception from
            // run ends main.
            try {
                host.run(line.trim());
            } catch (RuntimeException exception) {
                System.out.println("Not understood: " + line + " (" + exception.getMessage() + ")");
            }
        }
    }

    private void run(String line) throws Exception {
        // The whole line, slash included, goes to the client command dispatcher.
        if (line.startsWith("/")) {
            ClientCommandManager.runChatCommand(line);
            return;
        }
        // For "press Warning Sound", words[0] is "press" and rest is "Warning Sound", so labels
        // and paths keep their inner spaces.
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "mob" -> addMob(words);
            case "wall" -> client.field_1687.setSolid(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            case "turn" -> client.field_1724.setYaw(Float.parseFloat(words[1]));
            // Removes every entity that is a class_1588, which includes every mob that addMob
            // adds.
            case "clear" -> client.field_1687.entities().removeIf(entity -> entity instanceof class_1588);
            case "tick" -> {
                // With no count, one tick is run; a count of zero or less runs none.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    client.tick();
                }
            }
            case "frame" -> client.writeFrame(Path.of(rest));
            case "video" -> client.method_1507(new class_446());
            // Finds the widget by label prefix; if it is not a class_4185, the cast throws and
            // main reports the line.
            case "press" -> ((class_4185) widget(rest)).method_25306();
            case "slide" -> {
                // Everything before the last space is the label and the last word is the value, so
                // "slide Slide Speed 0.5" gives label "Slide Speed" and 0.5; a rest with no space
                // throws in substring.
                String label = rest.substring(0, rest.lastIndexOf(' '));
                ((class_357) widget(label)).moveTo(Double.parseDouble(words[words.length - 1]));
            }
            case "type" -> {
                // Sets the text of every class_342 on the current screen, not only the first.
                for (class_339 widget : Screens.getButtons(client.currentScreen())) {
                    if (widget instanceof class_342 field) {
                        field.method_1852(rest);
                    }
                }
            }
            default -> System.out.println("Not understood: " + line);
        }
    }

    /** mob TYPE X Z [VX VZ] [target] */
    private void addMob(String[] words) {
        // Looks the type up under the "minecraft" namespace with the given word as path.
        class_1299<?> type = class_7923.field_41177.get(class_2960.method_60655("minecraft", words[1]));
        if (type == null) {
            throw new IllegalArgumentException("no mob type " + words[1]);
        }
        // field_6046 gets a class_1548; any other type builds a plain class_1588, and the
        // unchecked cast does not check the type's class.
        class_1588 mob = type == class_1299.field_6046 ? new class_1548() : new class_1588((class_1299<? extends class_1588>) type);
        // y is fixed at 64, the player's height.
        mob.setPos(Double.parseDouble(words[2]), 64, Double.parseDouble(words[3]));
        // Velocity is read only when at least six words are given ("mob TYPE X Z VX VZ") and has
        // no y part.
        if (words.length >= 6) {
            mob.setVelocity(new class_243(Double.parseDouble(words[4]), 0, Double.parseDouble(words[5])));
        }
        // "target" must be the last word, so "mob TYPE X Z target" and "mob TYPE X Z VX VZ target"
        // both work.
        if (words[words.length - 1].equals("target")) {
            mob.setTarget(client.field_1724);
        }
        client.field_1687.entities().add(mob);
    }

    /**
     * Returns the first widget of the current screen, in Screens.getButtons order, whose label
     * starts with the given text, so "Display" matches "Display: Icon".
     */
    private class_339 widget(String label) {
        class_437 screen = client.currentScreen();
        for (class_339 widget : Screens.getButtons(screen)) {
            if (widget.method_25369().getString().startsWith(label)) {
                return widget;
            }
        }
        throw new IllegalArgumentException("No widget starts with " + label);
    }
}
