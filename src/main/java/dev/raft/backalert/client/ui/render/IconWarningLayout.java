/*
 * Computes the panel and four slot rectangles for the icon-style warning: arrow, mob icon, text
 * and exclamation mark laid out in one row, mirrored by side.
 */
package dev.raft.backalert.client.ui.render;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record IconWarningLayout(
    WarningLayout panel,
    IntRect arrowSlot,
    IntRect iconSlot,
    IntRect textSlot,
    IntRect exclamationSlot
) {
    public static IconWarningLayout create(WarningRenderData data, BackAlertConfig config) {
        // LOW severity also uses the compact sizes.
        boolean compact = data.compact() || data.severity() == ThreatSeverity.LOW;
        int panelWidth = compact ? 136 : 170;
        int panelHeight = compact ? 44 : 56;
        int padding = compact ? 8 : 10;
        int gap = compact ? 8 : 10;
        int smallGap = compact ? 6 : 8;
        int arrowWidth = compact ? 16 : 18;
        int iconWidth = compact ? 18 : 20;
        int textWidth = compact ? 60 : 74;
        int markWidth = compact ? 10 : 12;
        int slotHeight = compact ? 18 : 22;

        WarningLayout panel = WarningLayout.slideIn(data, config, panelWidth, panelHeight);
        // Slots are centred vertically; compact gives (44 − 18) / 2 = 13 px below the panel top.
        int slotY = panel.y() + (panel.height() - slotHeight) / 2;

        // The left side runs arrow, icon, text, mark from the panel's left edge; the compact
        // offsets are x+8, x+32, x+58 and x+124, and the mark ends at x+134, inside the 136 width.
        if (data.side() == ThreatSide.LEFT) {
            int arrowX = panel.x() + padding;
            int iconX = arrowX + arrowWidth + gap;
            int textX = iconX + iconWidth + gap;
            int markX = textX + textWidth + smallGap;
            return new IconWarningLayout(
                panel,
                new IntRect(arrowX, slotY, arrowWidth, slotHeight),
                new IntRect(iconX, slotY, iconWidth, slotHeight),
                new IntRect(textX, slotY - 2, textWidth, slotHeight + 6),
                new IntRect(markX, slotY, markWidth, slotHeight)
            );
        }

        // The right side reverses the order so the arrow sits at the far right; at full size the
        // offsets are mark x+10, text x+30, icon x+114 and arrow x+144, ending at x+162.
        int markX = panel.x() + padding;
        int textX = markX + markWidth + smallGap;
        int iconX = textX + textWidth + gap;
        int arrowX = iconX + iconWidth + gap;
        return new IconWarningLayout(
            panel,
            new IntRect(arrowX, slotY, arrowWidth, slotHeight),
            new IntRect(iconX, slotY, iconWidth, slotHeight),
            new IntRect(textX, slotY - 2, textWidth, slotHeight + 6),
            new IntRect(markX, slotY, markWidth, slotHeight)
        );
    }
}
