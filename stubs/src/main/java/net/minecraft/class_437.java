// Stand-in for the game's screen (class_437): a title and one live list of widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private boolean initialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** A screen that was initialised before keeps its widgets. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!initialized) {
            initialized = true;
            method_25426();
        }
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    protected void method_41843() {
        method_37067();
        method_25426();
    }

    public List<class_339> widgets() {
        return widgets;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.method_25394(drawContext, mouseX, mouseY, delta);
        }
    }

    /**
     * This stub fills one flat colour over the whole screen, while the game draws its own
     * background, such as a gradient or blur, instead.
     */
    public void method_25420(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawContext.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }
}
