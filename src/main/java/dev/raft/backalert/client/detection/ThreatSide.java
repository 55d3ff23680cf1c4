/*
 * Which side of the player's view a rear threat lies on.
 */
package dev.raft.backalert.client.detection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum ThreatSide {
    LEFT,
    RIGHT
}
