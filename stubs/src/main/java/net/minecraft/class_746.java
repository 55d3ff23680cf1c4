// Stand-in for the game's client player (class_746).
package net.minecraft;

public class class_746 extends class_1297 {
    private final boolean spectator = false;

    public class_746() {
        super(new class_1299<>(class_2960.method_60655("minecraft", "player"), 0.6, 1.8));
    }

    public boolean method_7325() {
        return spectator;
    }
}
