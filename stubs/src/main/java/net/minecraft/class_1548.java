// Stand-in for the game's creeper (class_1548).
package net.minecraft;

public class class_1548 extends class_1588 {
    public class_1548() {
        super(class_1299.field_6046);
    }
}
