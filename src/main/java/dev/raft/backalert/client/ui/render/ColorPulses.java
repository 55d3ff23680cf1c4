/*
 * Brightens and dims a colour over time for strong warnings and returns other colours unchanged.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.util.ColorUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ColorPulses {
    private ColorPulses() {
    }

    public static int pulse(int color, boolean strong) {
        if (!strong) {
            return color;
        }

        long millis = System.currentTimeMillis();
        // The scale swings between 0.78 and 1.0, with a period of about 565 ms (2π × 90 ms).
        double wave = 0.78D + (Math.sin(millis / 90.0D) + 1.0D) * 0.11D;
        return ColorUtils.scaleRgb(color, wave);
    }
}
