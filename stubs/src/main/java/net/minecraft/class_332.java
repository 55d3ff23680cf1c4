// Stand-in for the game's draw context (class_332): paints onto an ARGB image the size of the scaled window.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class class_332 {
    /** Textures are read once; the class path does not change while the game runs. */
    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();
    private final class_310 client;
    private final Graphics2D graphics;

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        this.graphics = image.createGraphics();
        this.graphics.setComposite(AlphaComposite.SrcOver);
    }

    /** Fills the rectangle between the two corners; the colour blends by its alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * This returns nothing, whereas the game's method returns the x just past the drawn text.
     */
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        method_51439(renderer, class_2561.method_43470(text), x, y, color, shadow);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        Font font = renderer.font(text);
        graphics.setFont(font);
        // Text is drawn with an AWT font, so glyph shapes and widths differ from the game's bitmap
        // font.
        int baseline = y + graphics.getFontMetrics().getAscent() - 1;
        if (shadow) {
            int dark = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
            graphics.setColor(new Color(dark, true));
            graphics.drawString(text.getString(), x + 1, baseline + 1);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, baseline);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_51439(renderer, text, x, y, color, true);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centreX, int y, int color) {
        method_51439(renderer, text, centreX - renderer.method_27525(text) / 2, y, color, true);
    }

    public void method_25300(class_327 renderer, String text, int centreX, int y, int color) {
        method_27534(renderer, class_2561.method_43470(text), centreX, y, color);
    }

    /** Draws the region (u, v, width, height) of the texture, scaled to textureWidth by textureHeight, at (x, y). */
    public void drawTexture(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = TEXTURES.computeIfAbsent(texture, this::loadTexture);
        double scaleX = image.getWidth() / (double) textureWidth;
        double scaleY = image.getHeight() / (double) textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height,
                (int) (u * scaleX), (int) (v * scaleY), (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }

    private BufferedImage loadTexture(class_2960 texture) {
        // A missing texture throws here, whereas the game logs it and draws its missing-texture
        // pattern.
        class_3298 resource = client.method_1478().method_14486(texture).orElseThrow(() -> new IllegalArgumentException("Missing texture " + texture));
        try (InputStream in = resource.openStream()) {
            return ImageIO.read(in);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
