// Stand-in for the game's command registry access (class_7157), handed to command registration.
package net.minecraft;

public class class_7157 {
}
