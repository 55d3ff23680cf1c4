// Stand-in for the game's widget (class_339): a plain box with its message centred.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /**
     * The tooltip is stored but never shown here, whereas the game draws it on hover.
     */
    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * This draws a flat box with no hover or inactive look.
     */
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawBox(drawContext);
        class_327 renderer = class_310.method_1551().field_1772;
        drawContext.method_27534(renderer, message, x + width / 2, y + (height - renderer.field_2000) / 2 + 1, 0xFFFFFFFF);
    }

    protected void drawBox(class_332 drawContext) {
        drawContext.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        drawContext.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF3C3C3C);
    }
}
