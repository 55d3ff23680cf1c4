// Stand-in for the game's registries (class_7923).
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>();

    private class_7923() {
    }
}
