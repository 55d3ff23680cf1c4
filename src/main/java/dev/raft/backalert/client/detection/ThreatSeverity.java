/*
 * Grades a threat's urgency from distance, targeting and creeper rules.
 */
package dev.raft.backalert.client.detection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum ThreatSeverity {
    LOW,
    MEDIUM,
    HIGH
}
