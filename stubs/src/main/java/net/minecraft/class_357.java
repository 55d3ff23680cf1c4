// Stand-in for the game's slider (class_357): a value from 0 to 1 along its track.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** The host moves the slider to a fraction of its track. */
    public void moveTo(double fraction) {
        field_22753 = class_3532.method_15350(fraction, 0.0, 1.0);
        method_25344();
        method_25346();
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
