// Stand-in for the game's hostile mob (class_1588) with its current target.
package net.minecraft;

public class class_1588 extends class_1297 {
    private class_1297 target;

    public class_1588(class_1299<? extends class_1588> type) {
        super(type);
    }

    public void setTarget(class_1297 target) {
        this.target = target;
    }

    public class_1297 method_5968() {
        return target;
    }
}
