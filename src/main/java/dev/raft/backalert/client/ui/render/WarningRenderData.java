/*
 * Immutable style snapshot for one warning card: from turns a threat, the configuration and a
 * visibility value into colours with clamped alpha, the screen size, an icon and flags, which the
 * layout and drawing code then read.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatLaneSnapshot;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.util.ColorUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public record WarningRenderData(
	ThreatLaneSnapshot threat,
	float progress,
	int screenWidth,
	int screenHeight,
	int accentColor,
	int backgroundColor,
	int outlineColor,
	int titleColor,
	int subtitleColor,
	class_2960 iconTexture,
	boolean compact,
	boolean emphasized
) {
	/**
	 * Each alpha starts as visibility times 255 and is scaled by severity, intensity and, for the
	 * accent only, emphasis, then clamped to a range that depends on compact. For example,
	 * visibility 1, HIGH, BALANCED, emphasized: 255*1.14 rounds to 291 and clamps to 224; because
	 * of the minimums, even zero visibility leaves the accent alpha at 108 (86 when compact).
	 */
	public static WarningRenderData from(class_310 client, BackAlertConfig config, ThreatLaneSnapshot threat, float visibility, boolean compact, boolean emphasized) {
		// The fallback colour handed to the hex parser differs for creeper threats.
		int baseAccent = ColorUtils.parseHexColor(config.warningColor, threat.creeper() ? 0xFF6A3D : 0xFF6464);
		float intensity = intensityScale(config.alertIntensity);
		float severityScale = switch (threat.severity()) {
			case LOW -> 0.68F;
			case MEDIUM -> 0.90F;
			case HIGH -> 1.14F;
		};
		float emphasisScale = emphasized ? 1.0F : 0.84F;
		int alpha = (int) (class_3532.method_15363(visibility, 0.0F, 1.0F) * 255.0F);
		int accentAlpha = clampColorAlpha(alpha * severityScale * intensity * emphasisScale, compact ? 152 : 224, compact ? 86 : 108);
		int outlineAlpha = clampColorAlpha(alpha * severityScale * 0.78F * intensity, compact ? 126 : 172, 72);
		int backgroundAlpha = clampColorAlpha(alpha * severityScale * 0.44F * intensity, compact ? 98 : 128, 42);

		// Accent RGB is scaled by 0.86 + severity*0.18 (about 1.065 for HIGH, 0.982 for LOW) and
		// outline RGB by 0.70 + severity*0.12; progress stores the visibility clamped to 0..1.
		return new WarningRenderData(
			threat,
			class_3532.method_15363(visibility, 0.0F, 1.0F),
			client.method_22683().method_4486(),
			client.method_22683().method_4502(),
			ColorUtils.withAlpha(ColorUtils.scaleRgb(baseAccent, 0.86 + severityScale * 0.18), accentAlpha),
			ColorUtils.withAlpha(0x120809, backgroundAlpha),
			ColorUtils.withAlpha(ColorUtils.scaleRgb(baseAccent, 0.70 + severityScale * 0.12), outlineAlpha),
			ColorUtils.withAlpha(0xF7EEEE, compact ? 230 : 255),
			ColorUtils.withAlpha(0xD5C1C1, compact ? 210 : 238),
			MobIconResolver.resolve(threat.entityType()),
			compact,
			emphasized
		);
	}

	private static float intensityScale(BackAlertConfig.AlertIntensity intensity) {
		return switch (intensity) {
			case QUIET -> 0.82F;
			case BALANCED -> 1.0F;
			case INTENSE -> 1.18F;
		};
	}

	/**
	 * The parameters take max before min, while the clamp call takes min before max.
	 */
	private static int clampColorAlpha(float value, int max, int min) {
		return class_3532.method_15340(Math.round(value), min, max);
	}

	/**
	 * severity and side delegate to the threat snapshot, so the layout and drawing code need only
	 * this record.
	 */
	public ThreatSeverity severity() {
		return threat.severity();
	}

	public ThreatSide side() {
		return threat.side();
	}
}
