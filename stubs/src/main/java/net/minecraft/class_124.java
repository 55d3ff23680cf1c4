// Stand-in for the game's text formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1067
}
