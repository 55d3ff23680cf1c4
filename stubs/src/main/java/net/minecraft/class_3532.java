// Stand-in for the game's math helpers (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
