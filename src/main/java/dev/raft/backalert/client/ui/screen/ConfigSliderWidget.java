/*
 * A 20-high slider that maps its 0 to 1 position, held in field_22753, onto the range min to max
 * given at construction. The constructor turns the starting value into that fraction, and each
 * change passes the mapped value to the onValueChanged callback before rebuilding the label as
 * "label: formatted value".
 */
package dev.raft.backalert.client.ui.screen;

import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class ConfigSliderWidget extends class_357 {
    private final class_2561 label;
    private final double min;
    private final double max;
    private final Consumer<Double> onValueChanged;
    private final Function<Double, class_2561> formatter;

    public ConfigSliderWidget(int x, int y, int width, class_2561 label, double min, double max, double currentValue, Consumer<Double> onValueChanged, Function<Double, class_2561> formatter, class_2561 tooltip) {
        super(x, y, width, 20, class_2561.method_43473(), normalizedValue(min, max, currentValue));
        this.label = label;
        this.min = min;
        this.max = max;
        this.onValueChanged = onValueChanged;
        this.formatter = formatter;
        method_47400(class_7919.method_47407(tooltip));
        method_25346();
    }

    @Override
    protected void method_25346() {
        method_25355(class_2561.method_43469("config.backalert.format.option_value", this.label, this.formatter.apply(getActualValue())));
    }

    @Override
    protected void method_25344() {
        this.onValueChanged.accept(getActualValue());
        method_25346();
    }

    private double getActualValue() {
        // Linear mapping: with min 4, max 24 and a position of 0.25, the value is 4 + 20 * 0.25 =
        // 9.0.
        return this.min + ((this.max - this.min) * this.field_22753);
    }

    /**
     * Clamps before dividing, so 30 in a range of 4 to 24 becomes 1.0; an empty or reversed range
     * returns 0 instead of dividing by zero or a negative.
     */
    private static double normalizedValue(double min, double max, double currentValue) {
        if (max <= min) {
            return 0.0D;
        }
        double clamped = Math.max(min, Math.min(max, currentValue));
        return (clamped - min) / (max - min);
    }
}
