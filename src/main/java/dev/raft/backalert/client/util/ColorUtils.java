/*
 * Client-side static helpers for packed ARGB ints: parsing hex text with a fallback, replacing the
 * alpha byte, and scaling the RGB channels.
 */
package dev.raft.backalert.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Six digits yield 0xRRGGBB with alpha zero; eight are parsed unsigned so FF000000 fits in an
     * int; other lengths or bad digits return the fallback.
     */
    public static int parseHexColor(String raw, int fallbackRgb) {
        if (raw == null || raw.isBlank()) {
            return fallbackRgb;
        }

        String sanitized = raw.trim();
        if (sanitized.startsWith("#")) {
            sanitized = sanitized.substring(1);
        }

        try {
            if (sanitized.length() == 6) {
                return Integer.parseInt(sanitized, 16);
            }

            if (sanitized.length() == 8) {
                return Integer.parseUnsignedInt(sanitized, 16);
            }
        } catch (NumberFormatException ignored) {
            return fallbackRgb;
        }

        return fallbackRgb;
    }

    public static int withAlpha(int rgb, int alpha) {
        // Clamps alpha so the shift fills only the top byte; 300 becomes 255.
        int sanitizedAlpha = Math.max(0, Math.min(255, alpha));
        return (sanitizedAlpha << 24) | (rgb & 0x00FFFFFF);
    }

    public static int scaleRgb(int color, double factor) {
        // Alpha is kept; each channel is multiplied, clamped and truncated, so 200 at factor 1.5
        // gives 255.
        int alpha = (color >>> 24) & 0xFF;
        int red = (int) Math.max(0.0D, Math.min(255.0D, ((color >>> 16) & 0xFF) * factor));
        int green = (int) Math.max(0.0D, Math.min(255.0D, ((color >>> 8) & 0xFF) * factor));
        int blue = (int) Math.max(0.0D, Math.min(255.0D, (color & 0xFF) * factor));
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
