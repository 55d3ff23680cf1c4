/*
 * Static helpers that paint one warning card from a WarningLayout box and a WarningRenderData
 * style: a panel with outline and side stripe, an arrow toward the threat side, an icon, an
 * optional exclamation mark, and title and subtitle text. Pieces are placed either against the
 * whole layout or inside an IntRect slot, so callers can arrange them freely. Text passes through
 * fitText first so it stays inside the width it is given. No state is kept between calls; each
 * helper reads only its arguments.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class WarningDrawing {
	private WarningDrawing() {
	}

	/**
	 * Paints three layers in order: an outline rectangle one pixel larger on every side, the
	 * background over it so that only a 1-pixel outline border stays visible, then the accent
	 * stripe on the edge facing the threat. Reordering would hide the border or the stripe. The
	 * outline colour goes through ColorPulses.pulse with its strong flag set only for HIGH
	 * severity.
	 */
	public static void drawPanel(class_332 drawContext, WarningLayout layout, WarningRenderData data) {
		int x = layout.x();
		int y = layout.y();
		int width = layout.width();
		int height = layout.height();
		boolean strong = data.severity() == ThreatSeverity.HIGH;
		drawContext.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, ColorPulses.pulse(data.outlineColor(), strong));
		drawContext.method_25294(x, y, x + width, y + height, data.backgroundColor());
		int stripeWidth = data.compact() ? 2 : 3;

		if (data.side() == ThreatSide.LEFT) {
			drawContext.method_25294(x, y, x + stripeWidth, y + height, data.accentColor());
		} else {
			drawContext.method_25294(x + width - stripeWidth, y, x + width, y + height, data.accentColor());
		}
	}

	public static void drawArrow(class_332 drawContext, WarningLayout layout, WarningRenderData data) {
		int arrowWidth = data.compact() ? 16 : 18;
		int arrowHeight = data.compact() ? 18 : 22;
		// The arrow box sits 10 pixels in from the panel edge on the threat side; on the right
		// that inset is measured to the box's right side, hence the extra minus arrowWidth.
		int baseX = data.side() == ThreatSide.LEFT ? layout.x() + 10 : layout.x() + layout.width() - 10 - arrowWidth;
		// Centred vertically: a panel height of 60 and a compact arrow height of 18 give baseY = y
		// + 21.
		int baseY = layout.y() + (layout.height() - arrowHeight) / 2;
		drawArrowInSlot(drawContext, new IntRect(baseX, baseY, arrowWidth, arrowHeight), data.side(), data.accentColor());
	}

	/**
	 * Builds a chevron from seven 1-pixel rows spaced 2 pixels apart (midY-9 to midY+4). offset
	 * runs 3,2,1,0,1,2,3 and width runs 4,7,10,13,10,7,4, so the middle row is longest and touches
	 * baseX while the outer rows are pushed 6 pixels inward, forming a point toward the threat
	 * side; the right branch mirrors the left.
	 */
	public static void drawArrowInSlot(class_332 drawContext, IntRect slot, ThreatSide side, int color) {
		int baseX = side == ThreatSide.LEFT ? slot.x() + 1 : slot.right() - 1;
		int midY = slot.y() + slot.height() / 2;

		for (int row = 0; row < 7; row++) {
			int offset = Math.abs(3 - row);
			int width = 4 + (3 - offset) * 3;
			if (side == ThreatSide.LEFT) {
				drawContext.method_25294(baseX + offset * 2, midY - 9 + row * 2, baseX + offset * 2 + width, midY - 8 + row * 2, color);
			} else {
				drawContext.method_25294(baseX - offset * 2 - width, midY - 9 + row * 2, baseX - offset * 2, midY - 8 + row * 2, color);
			}
		}
	}

	public static void drawIconInSlot(class_332 drawContext, IntRect slot, WarningRenderData data) {
		int iconSize = data.compact() ? 14 : 16;
		// The 14 or 16 pixel square is centred in the slot; a slot smaller than the icon gives a
		// negative offset, and the icon spills past both sides evenly.
		int x = slot.x() + (slot.width() - iconSize) / 2;
		int y = slot.y() + (slot.height() - iconSize) / 2;
		GuiTextureCompat.draw(drawContext, data.iconTexture(), x, y, iconSize, iconSize);
	}

	/**
	 * Draws only when the config flag is on and severity is HIGH; the mark is centred horizontally
	 * and sits 5 pixels below the panel top.
	 */
	public static void drawExclamation(class_332 drawContext, class_310 client, WarningLayout layout, WarningRenderData data, BackAlertConfig config) {
		if (!shouldDrawExclamation(config, data)) {
			return;
		}

		class_327 textRenderer = client.field_1772;
		class_2561 text = class_2561.method_43470("!").method_27692(class_124.field_1067);
		int x = layout.x() + layout.width() / 2 - textRenderer.method_27525(text) / 2;
		int y = layout.y() + 5;
		drawContext.method_51439(textRenderer, text, x, y, data.titleColor(), false);
	}

	/**
	 * Same gate as drawExclamation, but the mark is centred on both axes inside the slot instead
	 * of near the panel top.
	 */
	public static void drawExclamationInSlot(class_332 drawContext, class_310 client, IntRect slot, WarningRenderData data, BackAlertConfig config) {
		if (!shouldDrawExclamation(config, data)) {
			return;
		}

		class_327 textRenderer = client.field_1772;
		class_2561 text = class_2561.method_43470("!").method_27692(class_124.field_1067);
		int x = slot.x() + (slot.width() - textRenderer.method_27525(text)) / 2;
		int y = slot.y() + (slot.height() - textRenderer.field_2000) / 2;
		drawContext.method_51439(textRenderer, text, x, y, data.titleColor(), false);
	}

	/**
	 * Both lines are centred on the panel's middle column, 30 and 17 pixels above its bottom edge;
	 * the subtitle gets a width budget 4 pixels narrower than the title.
	 */
	public static void drawCenteredThreatText(class_332 drawContext, class_310 client, WarningLayout layout, WarningRenderData data, String title, String subtitle) {
		class_327 textRenderer = client.field_1772;
		String safeTitle = fitText(textRenderer, title, layout.width() - 12);
		String safeSubtitle = fitText(textRenderer, subtitle, layout.width() - 16);
		drawContext.method_25300(textRenderer, safeTitle, layout.x() + layout.width() / 2, layout.y() + layout.height() - 30, data.titleColor());
		drawContext.method_25300(textRenderer, safeSubtitle, layout.x() + layout.width() / 2, layout.y() + layout.height() - 17, data.subtitleColor());
	}

	public static void drawTextBlock(class_332 drawContext, class_310 client, IntRect slot, ThreatSide side, WarningRenderData data, String title, String subtitle) {
		class_327 textRenderer = client.field_1772;
		String safeTitle = fitText(textRenderer, title, slot.width());
		String safeSubtitle = fitText(textRenderer, subtitle, slot.width());
		// On the left side each line starts at the slot's left edge; otherwise each line is
		// measured after fitting and right-aligned to slot.right(), so the text hugs the threat
		// side.
		int titleX = side == ThreatSide.LEFT ? slot.x() : slot.right() - textRenderer.method_1727(safeTitle);
		int subtitleX = side == ThreatSide.LEFT ? slot.x() : slot.right() - textRenderer.method_1727(safeSubtitle);
		int titleY = slot.y() + (data.compact() ? 2 : 3);
		// The subtitle sits 11 (compact) or 14 pixels below the title; an empty subtitle is
		// skipped.
		int subtitleY = titleY + (data.compact() ? 11 : 14);
		drawContext.method_51433(textRenderer, safeTitle, titleX, titleY, data.titleColor(), false);
		if (!safeSubtitle.isEmpty()) {
			drawContext.method_51433(textRenderer, safeSubtitle, subtitleX, subtitleY, data.subtitleColor(), false);
		}
	}

	public static String distanceLabel(double distance) {
		// One decimal place plus a metre suffix, e.g. 3.46 becomes 3.5m.
		return String.format("%.1fm", distance);
	}

	public static String threatCountLabel(WarningRenderData data) {
		int extraThreats = data.threat().extraThreats();
		// Two extra threats give "+2"; zero or a negative count gives an empty string.
		return extraThreats > 0 ? "+" + extraThreats : "";
	}

	public static String fitText(class_327 textRenderer, String raw, int maxWidth) {
		// Returns the input unchanged when it is empty or already fits within maxWidth.
		if (raw.isEmpty() || textRenderer.method_1727(raw) <= maxWidth) {
			return raw;
		}

		// Otherwise the text is cut to the width left after reserving room for "...", with a floor
		// of 8 pixels, so a very small maxWidth can still produce a result wider than maxWidth.
		String trimmed = textRenderer.method_27523(raw, Math.max(8, maxWidth - textRenderer.method_1727("...")));
		return trimmed + "...";
	}

	/**
	 * Shared gate for both exclamation helpers.
	 */
	private static boolean shouldDrawExclamation(BackAlertConfig config, WarningRenderData data) {
		return config.showExclamationMark && data.severity() == ThreatSeverity.HIGH;
	}
}
