/*
 * Builds a two-column settings screen that edits a draft copy of the configuration taken from the
 * manager in the constructor, so nothing reaches the manager until Done runs saveAndClose. Every
 * button, slider and the text field writes straight into that draft through a consumer lambda, and
 * the enum and boolean buttons read the draft's current value back by option key on each click.
 * method_25394 redraws section headings, the color label and swatch, and the rear-camera note from
 * the draft every frame, repeating the layout arithmetic of method_25426, so the two must change
 * together. Cancel and the third footer button return to the parent screen without writing the
 * draft anywhere.
 */
package dev.raft.backalert.client.ui.screen;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.config.BackAlertConfigManager;
import dev.raft.backalert.client.util.ColorUtils;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class BackAlertConfigScreen extends class_437 {
    /**
     * Layout in screen units: columns are 170 wide and 18 apart around the center, rows step 24 (a
     * 20-high widget plus 4 spacing), and each new section adds a further 26.
     */
    private static final int COLUMN_WIDTH = 170;
    private static final int ROW_HEIGHT = 24;
    private static final int SECTION_GAP = 26;
    private static final int COLUMN_GAP = 18;

    private final class_437 parent;
    private final BackAlertConfigManager configManager;
    /**
     * Working copy that every widget writes into; it is final, so reset overwrites its fields
     * instead of replacing it.
     */
    private final BackAlertConfig draft;
    private class_342 warningColorField;

    public BackAlertConfigScreen(class_437 parent, BackAlertConfigManager configManager) {
        super(class_2561.method_43471("screen.backalert.title"));
        this.parent = parent;
        this.configManager = configManager;
        this.draft = configManager.getConfig().copy();
    }

    @Override
    protected void method_25426() {
        method_37067();

        // Centers both columns around the middle: with a width of 480, leftX = 240 - 170 - 9 = 61
        // and rightX = 240 + 9 = 249, so the columns span 61 to 231 and 249 to 419.
        int leftX = this.field_22789 / 2 - COLUMN_WIDTH - COLUMN_GAP / 2;
        int rightX = this.field_22789 / 2 + COLUMN_GAP / 2;
        int leftY = 58;
        int rightY = 58;

        // Rows start 14 below the heading at y = 58, leaving room for the heading text and the
        // underline drawSection draws at y + 10.
        int y = leftY + 14;
        method_37063(enumButton(leftX, y, "display_mode", this.draft.displayMode, BackAlertConfig.DisplayMode.values(), value -> this.draft.displayMode = value, this::displayModeText));
        y += ROW_HEIGHT;
        method_37063(enumButton(leftX, y, "multiple_threat_display", this.draft.multipleThreatDisplayMode, BackAlertConfig.MultipleThreatDisplayMode.values(), value -> this.draft.multipleThreatDisplayMode = value, this::multipleDisplayText));
        y += ROW_HEIGHT;
        method_37063(enumButton(leftX, y, "display_position", this.draft.displayPosition, BackAlertConfig.VerticalAnchor.values(), value -> this.draft.displayPosition = value, this::anchorText));
        y += ROW_HEIGHT;
        method_37063(boolButton(leftX, y, "show_mob_icon", this.draft.showEnemyIcon, value -> this.draft.showEnemyIcon = value));
        y += ROW_HEIGHT;
        method_37063(boolButton(leftX, y, "show_distance", this.draft.showDistance, value -> this.draft.showDistance = value));
        y += ROW_HEIGHT;
        method_37063(boolButton(leftX, y, "show_extra_count", this.draft.showExtraCount, value -> this.draft.showExtraCount = value));

        // After six display rows y is 72 + 5 * 24 = 192, so the detection rows start at 192 + 24 +
        // 26 = 242; method_25394 places the detection heading 12 above that, at 230.
        y += ROW_HEIGHT + SECTION_GAP;
        // Slider values are rounded before they are stored, so the draft holds, for example, 12.3
        // blocks rather than the raw slider position.
        method_37063(slider(leftX, y, "detection_distance", 4.0D, 24.0D, this.draft.detectionDistance, value -> this.draft.detectionDistance = round(value, 1), value -> class_2561.method_43469("config.backalert.value.blocks", format1(value))));
        y += ROW_HEIGHT;
        method_37063(slider(leftX, y, "behind_angle", 60.0D, 180.0D, this.draft.behindAngleDegrees, value -> this.draft.behindAngleDegrees = round(value, 0), value -> class_2561.method_43469("config.backalert.value.degrees", format0(value))));
        y += ROW_HEIGHT;
        method_37063(boolButton(leftX, y, "detect_through_walls", this.draft.detectThroughWalls, value -> this.draft.detectThroughWalls = value));

        int priorityY = rightY + 14;
        method_37063(boolButton(rightX, priorityY, "creeper_priority", this.draft.creeperPriority, value -> this.draft.creeperPriority = value));

        // Effects rows start at 72 + 24 + 26 = 122, and method_25394 draws their heading 12 above,
        // at 110.
        int effectY = priorityY + ROW_HEIGHT + SECTION_GAP;
        method_37063(enumButton(rightX, effectY, "alert_intensity", this.draft.alertIntensity, BackAlertConfig.AlertIntensity.values(), value -> this.draft.alertIntensity = value, this::alertIntensityText));
        effectY += ROW_HEIGHT;
        method_37063(boolButton(rightX, effectY, "show_exclamation_mark", this.draft.showExclamationMark, value -> this.draft.showExclamationMark = value));
        effectY += ROW_HEIGHT;
        method_37063(boolButton(rightX, effectY, "warning_sound", this.draft.warningSound, value -> this.draft.warningSound = value));
        effectY += ROW_HEIGHT;
        // Ticks are stored as a whole int: a slider halfway along gives 4 + 36 * 0.5 = 22.
        method_37063(slider(rightX, effectY, "display_time", 4.0D, 40.0D, this.draft.displayTimeTicks, value -> this.draft.displayTimeTicks = (int) round(value, 0), value -> class_2561.method_43469("config.backalert.value.ticks", format0(value))));
        effectY += ROW_HEIGHT;
        // This label is formatted directly to two decimals instead of going through a translation
        // key.
        method_37063(slider(rightX, effectY, "slide_speed", 0.05D, 0.60D, this.draft.slideSpeed, value -> this.draft.slideSpeed = round(value, 2), value -> class_2561.method_43470(String.format(Locale.ROOT, "%.2f", round(value, 2)))));
        effectY += ROW_HEIGHT;

        // After five effects rows effectY is 122 + 5 * 24 = 242, the same value method_25394
        // computes as previewY, so the color label and swatch line up with this field.
        this.warningColorField = new class_342(this.field_22793, rightX, effectY, COLUMN_WIDTH, 20, class_2561.method_43471("config.backalert.option.warning_color"));
        this.warningColorField.method_1880(9);
        this.warningColorField.method_1852(this.draft.warningColor);
        this.warningColorField.method_47404(class_2561.method_43470("#FF6464"));
        this.warningColorField.method_47400(class_7919.method_47407(optionDescription("warning_color")));
        // A blank field stores the default color; any other text is stored trimmed but unchecked,
        // and it is only validated and normalized in saveAndClose.
        this.warningColorField.method_1863(text -> this.draft.warningColor = text.isBlank() ? "#FF6464" : text.trim());
        method_37063(this.warningColorField);

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.backalert.button.reset"), button -> {
            // Copies the defaults of a fresh config into the existing draft field by field,
            // because the draft is final and every widget lambda writes through this.draft.
            copyFrom(new BackAlertConfig(), this.draft);
            method_41843();
        }).method_46434(rightX, effectY + ROW_HEIGHT, COLUMN_WIDTH, 20).method_46436(class_7919.method_47407(class_2561.method_43471("screen.backalert.button.reset.desc"))).method_46431());

        int footerY = this.field_22790 - 28;
        // Three 100-wide buttons at center offsets -154, -50 and +54 leave a gap of 4 between each
        // pair.
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.backalert.button.done"), button -> saveAndClose()).method_46434(this.field_22789 / 2 - 154, footerY, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.backalert.button.cancel"), button -> method_25419()).method_46434(this.field_22789 / 2 - 50, footerY, 100, 20).method_46431());
        // Goes back to the parent just like Cancel, discarding the draft.
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.backalert.button.video_settings"), button -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parent);
            }
        }).method_46434(this.field_22789 / 2 + 54, footerY, 100, 20).method_46431());
    }

    @Override
    public void method_25419() {
        // Returns to the screen given to the constructor; the draft is not saved here, so closing
        // any way other than Done drops all edits.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        method_25420(drawContext, mouseX, mouseY, delta);
        drawContext.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFF3F3F3);
        drawContext.method_27534(this.field_22793, class_2561.method_43471("screen.backalert.subtitle"), this.field_22789 / 2, 29, 0xFFBBA8A8);

        int leftX = this.field_22789 / 2 - COLUMN_WIDTH - COLUMN_GAP / 2;
        int rightX = this.field_22789 / 2 + COLUMN_GAP / 2;
        int leftY = 58;
        int rightY = 58;

        drawSection(drawContext, leftX, leftY, "display");
        // These offsets must match method_25426: 58 + 14 + 6 * 24 + 26 - 12 = 230 for detection,
        // and 58 + 14 + 24 + 26 - 12 = 110 for effects.
        drawSection(drawContext, leftX, leftY + 14 + ROW_HEIGHT * 6 + SECTION_GAP - 12, "detection");
        drawSection(drawContext, rightX, rightY, "priority");
        drawSection(drawContext, rightX, rightY + 14 + ROW_HEIGHT + SECTION_GAP - 12, "effects");

        // Works out to 242, the warning color field's y; the label goes 10 above it and the swatch
        // 3 below its top, 4 in from the column's right edge.
        int previewY = rightY + 14 + ROW_HEIGHT + SECTION_GAP + ROW_HEIGHT * 5;
        int previewW = 18;
        int previewH = 14;
        // The label turns a stronger red while the typed color fails isValidHexColor, giving live
        // feedback before saving.
        int previewTextColor = isValidHexColor(this.draft.warningColor) ? 0xFFE7DADA : 0xFFFF8D8D;
        drawContext.method_27535(this.field_22793, class_2561.method_43471("config.backalert.option.warning_color"), rightX, previewY - 10, previewTextColor);
        drawContext.method_25294(rightX + COLUMN_WIDTH - previewW - 4, previewY + 3, rightX + COLUMN_WIDTH - 4, previewY + 3 + previewH, ColorUtils.withAlpha(ColorUtils.parseHexColor(this.draft.warningColor, 0xFF6464), 0xFF));
        drawOutline(drawContext, rightX + COLUMN_WIDTH - previewW - 4, previewY + 3, previewW, previewH, 0xFF2A1111);

        if (this.draft.displayMode == BackAlertConfig.DisplayMode.REAR_CAMERA) {
            drawContext.method_27534(this.field_22793, class_2561.method_43471("screen.backalert.rear_camera_experimental"), this.field_22789 / 2, this.field_22790 - 44, 0xFFFF9B9B);
        }

        super.method_25394(drawContext, mouseX, mouseY, delta);
    }

    private void saveAndClose() {
        // Normalizes before saving, so " ff00aa " is stored as "#FF00AA" and an invalid value such
        // as "12345" becomes "#FF6464".
        this.draft.warningColor = normalizeColor(this.draft.warningColor);
        this.configManager.setConfig(this.draft.copy());
        this.configManager.save();
        method_25419();
    }

    private void drawSection(class_332 drawContext, int x, int y, String key) {
        drawContext.method_27535(this.field_22793, class_2561.method_43471("screen.backalert.section." + key), x, y, 0xFFF0DADA);
        // A 1-unit, mostly transparent rule under the heading, as wide as the column.
        drawContext.method_25294(x, y + 10, x + COLUMN_WIDTH, y + 11, 0x553A1B1B);
    }

    /**
     * On click, the current value is read from the draft by option key rather than from initial,
     * which is fixed at creation and would make every click land on the same value; an unknown key
     * falls back to values[0], so that button would always show values[1].
     */
    private <T extends Enum<T>> class_4185 enumButton(int x, int y, String optionKey, T initial, T[] values, Consumer<T> consumer, Function<T, class_2561> valueFormatter) {
        return class_4185.method_46430(optionValue(optionKey, valueFormatter.apply(initial)), button -> {
            T next = nextEnum(values, initialValue(optionKey, values));
            consumer.accept(next);
            button.method_25355(optionValue(optionKey, valueFormatter.apply(next)));
            method_41843();
        }).method_46434(x, y, COLUMN_WIDTH, 20).method_46436(class_7919.method_47407(optionDescription(optionKey))).method_46431();
    }

    /**
     * As with enumButton, the click reads the draft by key; for a key currentBoolean does not know
     * it falls back to initial, so every click would set !initial.
     */
    private class_4185 boolButton(int x, int y, String optionKey, boolean initial, Consumer<Boolean> consumer) {
        return class_4185.method_46430(optionValue(optionKey, onOffText(initial)), button -> {
            boolean next = !currentBoolean(optionKey, initial);
            consumer.accept(next);
            button.method_25355(optionValue(optionKey, onOffText(next)));
            method_41843();
        }).method_46434(x, y, COLUMN_WIDTH, 20).method_46436(class_7919.method_47407(optionDescription(optionKey))).method_46431();
    }

    private ConfigSliderWidget slider(int x, int y, String optionKey, double min, double max, double current, Consumer<Double> consumer, Function<Double, class_2561> formatter) {
        return new ConfigSliderWidget(x, y, COLUMN_WIDTH, optionLabel(optionKey), min, max, current, consumer, formatter, optionDescription(optionKey));
    }

    /**
     * Translation keys come from the lowercased enum constant name, so REAR_CAMERA maps to
     * "config.backalert.value.display_mode.rear_camera".
     */
    private class_2561 displayModeText(BackAlertConfig.DisplayMode mode) {
        return class_2561.method_43471("config.backalert.value.display_mode." + mode.name().toLowerCase(Locale.ROOT));
    }

    private class_2561 multipleDisplayText(BackAlertConfig.MultipleThreatDisplayMode mode) {
        return class_2561.method_43471("config.backalert.value.multiple_threat_display." + mode.name().toLowerCase(Locale.ROOT));
    }

    private class_2561 anchorText(BackAlertConfig.VerticalAnchor anchor) {
        return class_2561.method_43471("config.backalert.value.display_position." + anchor.name().toLowerCase(Locale.ROOT));
    }

    private class_2561 alertIntensityText(BackAlertConfig.AlertIntensity intensity) {
        return class_2561.method_43471("config.backalert.value.alert_intensity." + intensity.name().toLowerCase(Locale.ROOT));
    }

    private class_2561 onOffText(boolean value) {
        return class_2561.method_43471(value ? "config.backalert.common.on" : "config.backalert.common.off");
    }

    private class_2561 optionLabel(String key) {
        return class_2561.method_43471("config.backalert.option." + key);
    }

    private class_2561 optionDescription(String key) {
        return class_2561.method_43471("config.backalert.option." + key + ".desc");
    }

    private class_2561 optionValue(String key, class_2561 valueText) {
        return class_2561.method_43469("config.backalert.format.option_value", optionLabel(key), valueText);
    }

    /**
     * The cast is unchecked: each key here must be paired with the values array of the same enum
     * type in method_25426.
     */
    private <T extends Enum<T>> T initialValue(String optionKey, T[] values) {
        return switch (optionKey) {
            case "display_mode" -> (T) this.draft.displayMode;
            case "multiple_threat_display" -> (T) this.draft.multipleThreatDisplayMode;
            case "display_position" -> (T) this.draft.displayPosition;
            case "alert_intensity" -> (T) this.draft.alertIntensity;
            default -> values[0];
        };
    }

    private boolean currentBoolean(String optionKey, boolean fallback) {
        return switch (optionKey) {
            case "show_mob_icon" -> this.draft.showEnemyIcon;
            case "show_distance" -> this.draft.showDistance;
            case "show_extra_count" -> this.draft.showExtraCount;
            case "detect_through_walls" -> this.draft.detectThroughWalls;
            case "creeper_priority" -> this.draft.creeperPriority;
            case "show_exclamation_mark" -> this.draft.showExclamationMark;
            case "warning_sound" -> this.draft.warningSound;
            default -> fallback;
        };
    }

    /**
     * round(12.345, 1): scale is 10, Math.round(123.45) is 123, and 123 / 10 gives 12.3.
     */
    private static double round(double value, int decimals) {
        double scale = Math.pow(10.0D, decimals);
        return Math.round(value * scale) / scale;
    }

    private static String format1(double value) {
        return String.format(Locale.ROOT, "%.1f", round(value, 1));
    }

    private static String format0(double value) {
        return String.format(Locale.ROOT, "%.0f", round(value, 0));
    }

    /**
     * Wraps past the last constant: with three values, ordinal 2 gives (2 + 1) % 3 = 0.
     */
    private static <T extends Enum<T>> T nextEnum(T[] values, T current) {
        int nextIndex = (current.ordinal() + 1) % values.length;
        return values[nextIndex];
    }

    /**
     * Draws four 1-unit strips along the inside edges of the rectangle: top, bottom, left and
     * right.
     */
    private static void drawOutline(class_332 drawContext, int x, int y, int width, int height, int color) {
        drawContext.method_25294(x, y, x + width, y + 1, color);
        drawContext.method_25294(x, y + height - 1, x + width, y + height, color);
        drawContext.method_25294(x, y, x + 1, y + height, color);
        drawContext.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Must list every config field the screen edits; a field missing here keeps its edited value
     * after Reset.
     */
    private static void copyFrom(BackAlertConfig source, BackAlertConfig destination) {
        destination.displayMode = source.displayMode;
        destination.multipleThreatDisplayMode = source.multipleThreatDisplayMode;
        destination.alertIntensity = source.alertIntensity;
        destination.detectionDistance = source.detectionDistance;
        destination.behindAngleDegrees = source.behindAngleDegrees;
        destination.displayPosition = source.displayPosition;
        destination.displayTimeTicks = source.displayTimeTicks;
        destination.slideSpeed = source.slideSpeed;
        destination.warningColor = source.warningColor;
        destination.showExclamationMark = source.showExclamationMark;
        destination.showEnemyIcon = source.showEnemyIcon;
        destination.showDistance = source.showDistance;
        destination.showExtraCount = source.showExtraCount;
        destination.warningSound = source.warningSound;
        destination.creeperPriority = source.creeperPriority;
        destination.detectThroughWalls = source.detectThroughWalls;
    }

    /**
     * Adds a missing '#' and uppercases, so "a0b1c2" becomes "#A0B1C2"; null, blank or invalid
     * input gives "#FF6464".
     */
    private static String normalizeColor(String raw) {
        if (raw == null || raw.isBlank()) {
            return "#FF6464";
        }
        String trimmed = raw.trim().toUpperCase(Locale.ROOT);
        if (!trimmed.startsWith("#")) {
            trimmed = "#" + trimmed;
        }
        return isValidHexColor(trimmed) ? trimmed : "#FF6464";
    }

    /**
     * Accepts exactly six hex digits in either case, with or without a leading '#', so "#FFF" and
     * eight-digit values are rejected.
     */
    private static boolean isValidHexColor(String raw) {
        if (raw == null) {
            return false;
        }
        String trimmed = raw.trim();
        if (trimmed.startsWith("#")) {
            trimmed = trimmed.substring(1);
        }
        return trimmed.matches("[0-9A-Fa-f]{6}");
    }
}
