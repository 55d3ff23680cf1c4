/*
 * Draws the arrow-style warning: a slide-in panel sized by compactness and severity, with an arrow
 * and an exclamation mark drawn on it.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatSeverity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class ArrowWarningRenderer implements WarningRenderer {
    @Override
    public void render(class_332 drawContext, class_310 client, WarningRenderData data, BackAlertConfig config) {
        // Width is 42 when compact or LOW severity, else 52. Height is 68 for HIGH severity even
        // when compact, else 42 compact or 56 full.
        int width = data.compact() || data.severity() == ThreatSeverity.LOW ? 42 : 52;
        int height = data.severity() == ThreatSeverity.HIGH ? 68 : (data.compact() ? 42 : 56);
        // For example, a compact HIGH threat gets a 42 by 68 panel, and a full threat that is
        // neither LOW nor HIGH gets 52 by 56.
        WarningLayout layout = WarningLayout.slideIn(data, config, width, height);
        // The panel is drawn first, then the arrow and exclamation over it.
        WarningDrawing.drawPanel(drawContext, layout, data);
        WarningDrawing.drawArrow(drawContext, layout, data);
        WarningDrawing.drawExclamation(drawContext, client, layout, data, config);
    }
}
