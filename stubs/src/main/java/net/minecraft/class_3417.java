// Stand-in for the game's sound events (class_3417).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14561 = new class_3414(class_2960.method_60655("minecraft", "ui.toast.in"));

    private class_3417() {
    }
}
