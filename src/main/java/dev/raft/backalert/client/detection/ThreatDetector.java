/*
 * Finds hostile mobs behind the player and sums them up per side for the warning overlay. scan
 * gathers class_1588 entities near the player, and createCandidate filters each one by horizontal
 * range, rear cone, line of sight and movement, then scores and grades it. isHigherPriority keeps
 * the strongest candidate per side while every candidate that passes is counted. choosePrimarySide
 * then picks the lane to stress using the same order: creeper, then distance, then score. No state
 * is kept between calls.
 */
package dev.raft.backalert.client.detection;

import dev.raft.backalert.client.config.BackAlertConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_638;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class ThreatDetector {

    public ThreatSnapshot scan(class_310 client, BackAlertConfig config) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null || player.method_7325() || !player.method_5805()) {
            return null;
        }

        // Floors the radius at 2 blocks, which also keeps the later division by maxDistance well
        // away from zero.
        double maxDistance = Math.max(2.0D, config.detectionDistance);
        class_238 searchBox = player.method_5829().method_1014(maxDistance);
        List<class_1297> entities = world.method_8333(player, searchBox, entity -> entity instanceof class_1588);

        Candidate bestLeft = null;
        Candidate bestRight = null;
        int leftCount = 0;
        int rightCount = 0;

        for (class_1297 entity : entities) {
            if (!(entity instanceof class_1588 hostile) || !hostile.method_5805()) {
                continue;
            }

            Candidate candidate = this.createCandidate(player, world, hostile, config, maxDistance);
            if (candidate == null) {
                continue;
            }

            // Every candidate that passes the filters is counted, not only the winner, so
            // threatCount is the number of qualifying mobs on that side.
            if (candidate.side() == ThreatSide.LEFT) {
                leftCount++;
                if (this.isHigherPriority(candidate, bestLeft, config)) {
                    bestLeft = candidate;
                }
                continue;
            }

            rightCount++;
            if (this.isHigherPriority(candidate, bestRight, config)) {
                bestRight = candidate;
            }
        }

        ThreatLaneSnapshot left = bestLeft == null ? null : this.toLane(bestLeft, leftCount);
        ThreatLaneSnapshot right = bestRight == null ? null : this.toLane(bestRight, rightCount);
        if (left == null && right == null) {
            return null;
        }

        ThreatSide primarySide = this.choosePrimarySide(left, right, config);
        return new ThreatSnapshot(left, right, primarySide);
    }

    private Candidate createCandidate(class_746 player, class_638 world, class_1588 hostile, BackAlertConfig config, double maxDistance) {
        class_243 playerPos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
        class_243 hostilePos = new class_243(hostile.method_23317(), hostile.method_23318(), hostile.method_23321());
        class_243 diff = hostilePos.method_1020(playerPos);
        class_243 horizontalDiff = new class_243(diff.field_1352, 0.0D, diff.field_1350);
        double horizontalDistance = horizontalDiff.method_1033();

        // A mob almost straight above or below the player has no usable horizontal direction, so
        // it is skipped, as is anything beyond range.
        if (horizontalDistance < 0.001D || horizontalDistance > maxDistance) {
            return null;
        }

        class_243 forward = player.method_5663().method_18805(1.0D, 0.0D, 1.0D).method_1029();
        if (forward.method_1027() < 0.001D) {
            return null;
        }

        class_243 toHostile = horizontalDiff.method_1029();
        // Only mobs inside the rear cone (half of the configured angle on each side) count as behind.
        double behindThreshold = -Math.cos(Math.toRadians(class_3532.method_15350(config.behindAngleDegrees, 30.0D, 180.0D) / 2.0D));
        double dot = forward.method_1026(toHostile);
        // With the default 120 degrees, half is 60 and cos 60 is 0.5, so the threshold is -0.5 and
        // only dot values at or below it pass; at 180 the threshold is about 0, which admits the
        // whole rear half.
        if (dot > behindThreshold) {
            return null;
        }

        if (!config.detectThroughWalls && this.isBlocked(player, world, hostile)) {
            return null;
        }

        class_243 hostileVelocity = hostile.method_18798();
        // This vector points from the mob to the player, so approachSpeed is positive while the
        // mob moves toward the player.
        class_243 awayFromPlayer = playerPos.method_1020(hostilePos).method_1029();
        double approachSpeed = hostileVelocity.method_1026(awayFromPlayer);
        boolean creeper = hostile instanceof class_1548;
        boolean targetingPlayer = hostile.method_5968() == player;
        // At the default 12-block range this is min(4, 4.8) = 4 blocks; below a 10-block range the
        // 40 percent term is smaller.
        boolean veryClose = horizontalDistance <= Math.min(4.0D, maxDistance * 0.40D);

        // A mob that is not very close, not closing faster than 0.025, not targeting the player
        // and not a prioritized creeper is dropped, so it is neither counted nor ranked.
        if (!veryClose && approachSpeed <= 0.025D && !targetingPlayer && (!creeper || !config.creeperPriority)) {
            return null;
        }

        // Example at the default range: 6 blocks gives 50, closing at 0.1 adds 22 and targeting
        // adds 18, for a score of 90.
        double distanceScore = (1.0D - (horizontalDistance / maxDistance)) * 100.0D;
        double approachScore = Math.max(0.0D, approachSpeed) * 220.0D;
        double targetingScore = targetingPlayer ? 18.0D : 0.0D;
        double veryCloseScore = veryClose ? 14.0D : 0.0D;
        double creeperScore = creeper && config.creeperPriority ? 28.0D : 0.0D;
        double score = distanceScore + approachScore + targetingScore + veryCloseScore + creeperScore;

        ThreatSeverity severity = this.severityFor(horizontalDistance, score, creeper, targetingPlayer, config, maxDistance);
        // Sign of the horizontal cross product tells which side of the view direction the mob is on.
        double cross = forward.field_1352 * toHostile.field_1350 - forward.field_1350 * toHostile.field_1352;
        // A cross value of exactly zero, straight behind, falls to RIGHT.
        ThreatSide side = cross < 0.0D ? ThreatSide.LEFT : ThreatSide.RIGHT;
        return new Candidate(hostile, side, horizontalDistance, score, creeper, severity);
    }

    private ThreatSeverity severityFor(double distance, double score, boolean creeper, boolean targetingPlayer, BackAlertConfig config, double maxDistance) {
        // A prioritized creeper is HIGH at any distance; otherwise HIGH needs 3.4 blocks or less,
        // or 5 or less while targeting the player.
        if ((creeper && config.creeperPriority) || distance <= 3.4D || (targetingPlayer && distance <= 5.0D)) {
            return ThreatSeverity.HIGH;
        }

        // At the default range the distance limit is max(5.8, 6.6) = 6.6, so the 90-score mob at 6
        // blocks is MEDIUM.
        if (distance <= Math.max(5.8D, maxDistance * 0.55D) || score >= 58.0D) {
            return ThreatSeverity.MEDIUM;
        }

        return ThreatSeverity.LOW;
    }

    private boolean isHigherPriority(Candidate candidate, Candidate current, BackAlertConfig config) {
        if (current == null) {
            return true;
        }

        if (config.creeperPriority && candidate.creeper() != current.creeper()) {
            return candidate.creeper();
        }

        if (Math.abs(candidate.distance() - current.distance()) > 0.08D) {
            return candidate.distance() < current.distance();
        }

        // An exact score tie keeps the current best, so the earlier entity in the list wins.
        return candidate.score() > current.score();
    }

    private ThreatSide choosePrimarySide(ThreatLaneSnapshot left, ThreatLaneSnapshot right, BackAlertConfig config) {
        if (left == null) {
            return ThreatSide.RIGHT;
        }

        if (right == null) {
            return ThreatSide.LEFT;
        }

        if (config.creeperPriority && left.creeper() != right.creeper()) {
            return left.creeper() ? ThreatSide.LEFT : ThreatSide.RIGHT;
        }

        if (Math.abs(left.distance() - right.distance()) > 0.08D) {
            return left.distance() < right.distance() ? ThreatSide.LEFT : ThreatSide.RIGHT;
        }

        // Unlike isHigherPriority, a score tie here goes to LEFT.
        return left.score() >= right.score() ? ThreatSide.LEFT : ThreatSide.RIGHT;
    }

    private ThreatLaneSnapshot toLane(Candidate candidate, int threatCount) {
        return new ThreatLaneSnapshot(
                candidate.side(),
                candidate.entity().method_5864(),
                candidate.creeper(),
                candidate.distance(),
                candidate.score(),
                threatCount,
                candidate.severity()
        );
    }

    private boolean isBlocked(class_746 player, class_638 world, class_1588 hostile) {
        class_243 from = player.method_5836(1.0F);
        class_243 to = new class_243(hostile.method_23317(), hostile.method_23318() + hostile.method_5751() * 0.7D, hostile.method_23321());
        class_239 hitResult = world.method_17742(new class_3959(
                from,
                to,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        ));
        // The ray ends at 70 percent of the mob's method_5751 above its position; any result type
        // other than field_1333 counts as blocked.
        return hitResult.method_17783() != class_239.class_240.field_1333;
    }

    @Environment(EnvType.CLIENT)
    private record Candidate(
            class_1588 entity,
            ThreatSide side,
            double distance,
            double score,
            boolean creeper,
            ThreatSeverity severity
    ) {
    }
}
