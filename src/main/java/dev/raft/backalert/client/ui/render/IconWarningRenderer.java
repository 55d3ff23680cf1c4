/*
 * Draws the icon-style warning into IconWarningLayout's slots: the panel, the arrow, the
 * exclamation mark and an optional mob icon, then a title and subtitle text block.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class IconWarningRenderer implements WarningRenderer {
    @Override
    public void render(class_332 drawContext, class_310 client, WarningRenderData data, BackAlertConfig config) {
        IconWarningLayout layout = IconWarningLayout.create(data, config);
        WarningDrawing.drawPanel(drawContext, layout.panel(), data);
        WarningDrawing.drawArrowInSlot(drawContext, layout.arrowSlot(), data.side(), data.accentColor());
        WarningDrawing.drawExclamationInSlot(drawContext, client, layout.exclamationSlot(), data, config);
        // With showEnemyIcon off, the icon slot stays empty and the layout keeps its spacing.
        if (config.showEnemyIcon) {
            WarningDrawing.drawIconInSlot(drawContext, layout.iconSlot(), data);
        }

        // The title is the translated name of the threat's entity type.
        String title = entityLabel(data);
        String subtitle = subtitleFor(data, config);
        WarningDrawing.drawTextBlock(drawContext, client, layout.textSlot(), data.side(), data, title, subtitle);
    }

    private String entityLabel(WarningRenderData data) {
        if (data.compact() && data.threat().extraThreats() > 0) {
            return class_2561.method_43471(data.threat().entityType().method_5882()).getString();
        }
        return class_2561.method_43471(data.threat().entityType().method_5882()).getString();
    }

    private String subtitleFor(WarningRenderData data, BackAlertConfig config) {
        String distance = config.showDistance ? WarningDrawing.distanceLabel(data.threat().distance()) : "";
        // The extra-threat count is left out in MAIN_TARGET_ONLY mode even when showExtraCount is
        // on, just as the other side is not drawn in that mode.
        boolean allowCount = config.multipleThreatDisplayMode != BackAlertConfig.MultipleThreatDisplayMode.MAIN_TARGET_ONLY;
        String extraCount = config.showExtraCount && allowCount ? WarningDrawing.threatCountLabel(data) : "";
        // The two parts are joined by two spaces; with one part turned off the other stands alone,
        // and with both off the subtitle is empty.
        if (!distance.isEmpty() && !extraCount.isEmpty()) {
            return distance + "  " + extraCount;
        }
        if (!distance.isEmpty()) {
            return distance;
        }
        return extraCount;
    }
}
