// Stand-in for the game client (class_310): ticks the world, paints frames and holds the current screen.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772;
    private final class_1041 window;
    private final class_3300 resourceManager = new class_3300();
    private class_437 currentScreen;

    public class_310(int scaledWidth, int scaledHeight) {
        System.setProperty("java.awt.headless", "true");
        this.field_1772 = new class_327();
        this.window = new class_1041(scaledWidth, scaledHeight);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_437 currentScreen() {
        return currentScreen;
    }

    /** Makes the screen current and initialises it at the scaled window size; null closes the screen. */
    public void method_1507(class_437 screen) {
        if (currentScreen != null) {
            System.out.println("[screen] closed: " + currentScreen.field_22785.getString());
        }
        currentScreen = screen;
        // A null screen just closes here, whereas the game opens the title screen when no world is
        // loaded.
        if (screen == null) {
            return;
        }
        screen.method_25423(this, window.method_4486(), window.method_4502());
        System.out.println("[screen] opened: " + screen.field_22785.getString());
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, window.method_4486(), window.method_4502());
    }

    public void tick() {
        if (field_1687 != null) {
            field_1687.tick();
        }
        // Only the end-of-tick event fires here, whereas the game also fires a start-of-tick event
        // before its work.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: a plain background, the HUD, then the open screen. */
    public BufferedImage renderFrame() {
        BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
        class_332 drawContext = new class_332(this, image);
        drawContext.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF6B8FB5);
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, new class_9779());
        if (currentScreen != null) {
            currentScreen.method_25394(drawContext, 0, 0, 0.0F);
        }
        return image;
    }

    public void writeFrame(Path file) throws IOException {
        ImageIO.write(renderFrame(), "png", file.toFile());
    }
}
