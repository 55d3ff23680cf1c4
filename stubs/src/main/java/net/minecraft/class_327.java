// Stand-in for the game's text renderer (class_327): one java.awt font, used both to measure and to draw.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_327 {
    public final int field_2000 = 9;
    private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    Font font(class_2561 text) {
        return text instanceof class_5250 mutable && mutable.bold() ? font.deriveFont(Font.BOLD) : font;
    }

    private FontMetrics metrics(Font shown) {
        return measure.getFontMetrics(shown);
    }

    public int method_1727(String text) {
        return metrics(font).stringWidth(text);
    }

    public int method_27525(class_2561 text) {
        return metrics(font(text)).stringWidth(text.getString());
    }

    /** The longest prefix of text that fits in maxWidth. */
    public String method_27523(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && method_1727(text.substring(0, end + 1)) <= maxWidth) {
            end++;
        }
        return text.substring(0, end);
    }
}
