/*
 * Draws the rear-camera warning: a fixed 118 by 92 panel with an arrow and an exclamation mark, a
 * framed viewport with a crosshair, and centred title and distance text.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class RearCameraWarningRenderer implements WarningRenderer {
    @Override
    public void render(class_332 drawContext, class_310 client, WarningRenderData data, BackAlertConfig config) {
        WarningLayout layout = WarningLayout.slideIn(data, config, 118, 92);
        WarningDrawing.drawPanel(drawContext, layout, data);
        WarningDrawing.drawArrow(drawContext, layout, data);
        WarningDrawing.drawExclamation(drawContext, client, layout, data, config);

        // The frame is inset 10 px on each side, 18 px from the top and 16 px from the bottom,
        // which gives 98 by 58.
        int frameX = layout.x() + 10;
        int frameY = layout.y() + 18;
        int frameWidth = layout.width() - 20;
        int frameHeight = layout.height() - 34;
        // Two filled rectangles, the second inset by 1 px, form the border and the interior.
        drawContext.method_25294(frameX, frameY, frameX + frameWidth, frameY + frameHeight, 0x90210A0D);
        drawContext.method_25294(frameX + 1, frameY + 1, frameX + frameWidth - 1, frameY + frameHeight - 1, 0x702E1214);
        // A 1 px horizontal line at mid-height, inset 8 px, and a 1 px vertical line at mid-width,
        // inset 6 px, form the crosshair.
        drawContext.method_25294(frameX + 8, frameY + frameHeight / 2, frameX + frameWidth - 8, frameY + frameHeight / 2 + 1, 0x60FF4D4D);
        drawContext.method_25294(frameX + frameWidth / 2, frameY + 6, frameX + frameWidth / 2 + 1, frameY + frameHeight - 6, 0x45FF4D4D);

        // Creeper threats get a longer title.
        String title = data.threat().creeper() ? "Rear Cam EXP / Creeper" : "Rear Cam EXP";
        String subtitle = config.showDistance ? WarningDrawing.distanceLabel(data.threat().distance()) : "";
        WarningDrawing.drawCenteredThreatText(drawContext, client, layout, data, title, subtitle);
    }
}
