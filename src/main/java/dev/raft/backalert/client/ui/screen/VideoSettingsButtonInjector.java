/*
 * Hooks Fabric's after-init screen event and adds a button that opens BackAlertConfigScreen, with
 * the current screen as its parent so closing the settings returns there. It only acts on screens
 * that are instances of class_446 or whose class name looks like a Sodium options or video screen,
 * and it skips screens that already have the button.
 */
package dev.raft.backalert.client.ui.screen;

import dev.raft.backalert.client.config.BackAlertConfigManager;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_446;

@Environment(EnvType.CLIENT)
public final class VideoSettingsButtonInjector {
    private VideoSettingsButtonInjector() {
    }

    public static void register(BackAlertConfigManager configManager) {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!isVideoSettingsLike(screen) || hasBackAlertButton(screen)) {
                return;
            }

            // Sits 8 from the right edge and 8 from the top, 100 wide, so its position follows the
            // screen's width.
            class_4185 button = class_4185.method_46430(class_2561.method_43471("screen.backalert.open_button"), widget -> client.method_1507(new BackAlertConfigScreen(screen, configManager)))
                    .method_46434(screen.field_22789 - 108, 8, 100, 20)
                    .method_46431();
            Screens.getButtons(screen).add(button);
        });
    }

    private static boolean hasBackAlertButton(class_437 screen) {
        // Matches on translated label text, so any other button whose text is the same also counts
        // as present.
        return Screens.getButtons(screen).stream().anyMatch(button -> class_2561.method_43471("screen.backalert.open_button").getString().equals(button.method_25369().getString()));
    }

    private static boolean isVideoSettingsLike(class_437 screen) {
        if (screen instanceof class_446) {
            return true;
        }

        // The match is case-insensitive and needs "sodium" together with either "option" or
        // "video" in the fully qualified class name.
        String className = screen.getClass().getName().toLowerCase(Locale.ROOT);
        return className.contains("sodium") && (className.contains("option") || className.contains("video"));
    }
}
