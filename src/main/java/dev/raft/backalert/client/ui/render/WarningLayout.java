/*
 * Computes the screen box for a warning card that slides in horizontally from the screen edge on
 * the threat side, with its vertical position taken from the configured display position.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatSide;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public record WarningLayout(int x, int y, int width, int height) {
	private static final int EDGE_MARGIN = 12;

	/**
	 * Interpolates from hiddenX, 8 pixels beyond the screen edge, to shownX, 12 pixels inside it,
	 * using eased progress. For example, LEFT side, width 100, progress 0.5: hidden -108, shown
	 * 12, eased 0.875, so x = round(-108 + 120*0.875) = -3.
	 */
	public static WarningLayout slideIn(WarningRenderData data, BackAlertConfig config, int width, int height) {
		int shownX = data.side() == ThreatSide.LEFT ? EDGE_MARGIN : data.screenWidth() - width - EDGE_MARGIN;
		int hiddenX = data.side() == ThreatSide.LEFT ? -width - 8 : data.screenWidth() + 8;
		float eased = easeOutCubic(class_3532.method_15363(data.progress(), 0.0F, 1.0F));
		int x = Math.round(hiddenX + (shownX - hiddenX) * eased);
		int y = switch (config.displayPosition) {
			case TOP -> 24;
			case CENTER -> (data.screenHeight() - height) / 2;
			case BOTTOM -> data.screenHeight() - height - 24;
		};
		return new WarningLayout(x, y, width, height);
	}

	private static float easeOutCubic(float value) {
		float inverse = 1.0F - value;
		return 1.0F - inverse * inverse * inverse;
	}
}
