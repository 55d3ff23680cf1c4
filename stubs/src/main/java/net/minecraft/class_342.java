// Stand-in for the game's text field (class_342): a box with its text, or its placeholder when empty.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    public void method_1880(int maxLength) {
        // Existing longer text is kept here, whereas the game truncates it and notifies the
        // listener.
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawBox(drawContext);
        boolean empty = text.isEmpty() && placeholder != null;
        // No cursor, selection or scrolling is drawn here.
        drawContext.method_51433(renderer, empty ? placeholder.getString() : text, x + 4, y + (height - renderer.field_2000) / 2 + 1, empty ? 0xFF808080 : 0xFFE0E0E0, true);
    }
}
