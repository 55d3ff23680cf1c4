// Stand-in for the game's video settings screen (class_446).
package net.minecraft;

public class class_446 extends class_437 {
    public class_446() {
        super(class_2561.method_43471("options.videoTitle"));
    }

    /**
     * Only a Done button; the game's screen also lists video options.
     */
    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419()).method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        method_25420(drawContext, mouseX, mouseY, delta);
        drawContext.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);
        super.method_25394(drawContext, mouseX, mouseY, delta);
    }
}
