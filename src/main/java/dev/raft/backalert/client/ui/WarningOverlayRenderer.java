/*
 * Draws the warning panels for the current frame from the controller's state. When anything is
 * visible, the side the controller picks as primary is drawn first. The other side follows only
 * when the multiple-threat mode allows it and that side is visible. Each side's threat, visibility
 * and compact flag are packed into WarningRenderData and handed to one of three renderers, chosen
 * by the display mode.
 */
package dev.raft.backalert.client.ui;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatLaneSnapshot;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.ui.render.ArrowWarningRenderer;
import dev.raft.backalert.client.ui.render.IconWarningRenderer;
import dev.raft.backalert.client.ui.render.RearCameraWarningRenderer;
import dev.raft.backalert.client.ui.render.WarningRenderData;
import dev.raft.backalert.client.ui.render.WarningRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class WarningOverlayRenderer {
    private final WarningRenderer arrowRenderer = new ArrowWarningRenderer();
    private final WarningRenderer iconRenderer = new IconWarningRenderer();
    private final WarningRenderer rearCameraRenderer = new RearCameraWarningRenderer();

    public void render(class_332 drawContext, class_310 client, BackAlertConfig config, WarningOverlayController controller) {
        if (!controller.isVisible()) {
            return;
        }

        ThreatSide primarySide = controller.getPrimarySide();
        if (primarySide == null) {
            return;
        }

        // Passed as not secondary, so the primary panel is compact only under COMPACT_MULTI or for
        // a LOW threat.
        renderSide(drawContext, client, config, controller, primarySide, false, true);
        ThreatSide secondarySide = primarySide == ThreatSide.LEFT ? ThreatSide.RIGHT : ThreatSide.LEFT;
        // In MAIN_TARGET_ONLY mode a threat on the other side is not shown, even while the
        // controller still tracks it.
        if (shouldRenderSecondary(config) && controller.isVisible(secondarySide)) {
            renderSide(drawContext, client, config, controller, secondarySide, true, false);
        }
    }

    private void renderSide(
        class_332 drawContext,
        class_310 client,
        BackAlertConfig config,
        WarningOverlayController controller,
        ThreatSide side,
        boolean secondary,
        boolean primary
    ) {
        ThreatLaneSnapshot threat = controller.getCurrentThreat(side);
        if (threat == null) {
            return;
        }

        boolean compact = shouldUseCompact(config, threat, secondary);
        // Carries the controller's current visibility for this side into the render data along
        // with the compact and primary flags.
        WarningRenderData data = WarningRenderData.from(client, config, threat, controller.getVisibility(side), compact, primary);
        // Exactly one renderer runs per side; a display mode value outside these three cases draws
        // nothing.
        switch (config.displayMode) {
            case ARROW -> arrowRenderer.render(drawContext, client, data, config);
            case ICON -> iconRenderer.render(drawContext, client, data, config);
            case REAR_CAMERA -> rearCameraRenderer.render(drawContext, client, data, config);
        }
    }

    private boolean shouldRenderSecondary(BackAlertConfig config) {
        return config.multipleThreatDisplayMode != BackAlertConfig.MultipleThreatDisplayMode.MAIN_TARGET_ONLY;
    }

    /**
     * COMPACT_MULTI compacts every panel. Otherwise secondary panels and LOW-severity threats are
     * compact.
     */
    private boolean shouldUseCompact(BackAlertConfig config, ThreatLaneSnapshot threat, boolean secondary) {
        if (config.multipleThreatDisplayMode == BackAlertConfig.MultipleThreatDisplayMode.COMPACT_MULTI) {
            return true;
        }
        // For example, a non-LOW threat is full size on the primary side but compact on the
        // secondary side, under any mode but COMPACT_MULTI.
        return secondary || threat.severity() == ThreatSeverity.LOW;
    }
}
