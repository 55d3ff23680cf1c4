/*
 * Pairs both side lanes of one scan with the side chosen as primary; lane and primaryLane give
 * null for an empty side, and isEmpty is true only when both lanes are null.
 */
package dev.raft.backalert.client.detection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record ThreatSnapshot(
        ThreatLaneSnapshot left,
        ThreatLaneSnapshot right,
        ThreatSide primarySide
) {
    public ThreatLaneSnapshot lane(ThreatSide side) {
        return side == ThreatSide.LEFT ? this.left : this.right;
    }

    public ThreatLaneSnapshot primaryLane() {
        return this.primarySide == null ? null : this.lane(this.primarySide);
    }

    public boolean isEmpty() {
        return this.left == null && this.right == null;
    }
}
