/*
 * One side's strongest threat, with its type, flags, distance, score and grade, plus the number of
 * qualifying mobs on that side.
 */
package dev.raft.backalert.client.detection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;

@Environment(EnvType.CLIENT)
public record ThreatLaneSnapshot(
        ThreatSide side,
        class_1299<?> entityType,
        boolean creeper,
        double distance,
        double score,
        int threatCount,
        ThreatSeverity severity
) {
    /**
     * For a count of 1 or less this is 0.
     */
    public int extraThreats() {
        return Math.max(0, this.threatCount - 1);
    }
}
