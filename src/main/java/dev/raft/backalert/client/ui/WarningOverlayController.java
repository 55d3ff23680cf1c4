/*
 * Keeps the per-side warning state that the overlay draws from, and plays the alert sound; it is
 * advanced once per client tick from a detected ThreatSnapshot. tick remembers the primary side,
 * may play a sound for the primary lane, then eases each side's visibility toward shown or hidden.
 * The renderer reads the getters between ticks, and a side keeps its last threat until it has
 * faded out. When either of the two client fields checked first is null, all drawn state is reset
 * at once.
 */
package dev.raft.backalert.client.ui;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatLaneSnapshot;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.detection.ThreatSnapshot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public final class WarningOverlayController {
    private final SideState leftState = new SideState();
    private final SideState rightState = new SideState();
    private ThreatSide primarySide;
    /**
     * Tick of the last played sound; together with lastSoundKey it throttles repeats in
     * shouldPlaySound.
     */
    private long lastSoundTick = Long.MIN_VALUE;
    private String lastSoundKey = "";

    public void tick(class_310 client, BackAlertConfig config, ThreatSnapshot detectedThreat) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clear();
            return;
        }

        // All hold deadlines and sound spacing are measured in this tick count.
        long currentTick = client.field_1687.method_75260();

        if (detectedThreat != null) {
            // primarySide is only overwritten when a snapshot arrives; with none it keeps its old
            // value, and getPrimarySide ignores it once that side is no longer visible.
            primarySide = detectedThreat.primarySide();
            ThreatLaneSnapshot primaryThreat = detectedThreat.primaryLane();
            if (primaryThreat != null && shouldPlaySound(config, currentTick, primaryThreat)) {
                float pitch = primaryThreat.creeper() ? 0.72F : 1.03F;
                // HIGH severity plays louder.
                float volume = primaryThreat.severity() == ThreatSeverity.HIGH ? 0.82F : 0.55F;
                client.field_1724.method_5783(class_3417.field_14561, volume, pitch);
                // Recording the tick and key here is what lets shouldPlaySound suppress the same
                // warning for the next 24 ticks.
                lastSoundTick = currentTick;
                lastSoundKey = soundKey(primaryThreat);
            }
        }

        // Both sides are ticked even without a snapshot, so panels that are showing keep fading
        // out.
        tickSide(leftState, currentTick, config, detectedThreat == null ? null : detectedThreat.left());
        tickSide(rightState, currentTick, config, detectedThreat == null ? null : detectedThreat.right());
    }

    public ThreatLaneSnapshot getCurrentThreat(ThreatSide side) {
        return state(side).threat;
    }

    public float getVisibility(ThreatSide side) {
        return state(side).visibility;
    }

    public boolean isVisible(ThreatSide side) {
        SideState state = state(side);
        return state.threat != null || state.visibility > 0.01F;
    }

    public boolean isVisible() {
        return isVisible(ThreatSide.LEFT) || isVisible(ThreatSide.RIGHT);
    }

    /**
     * Prefers the last reported primary side while it is still visible, then left before right;
     * null only when neither side is visible.
     */
    public ThreatSide getPrimarySide() {
        if (primarySide != null && isVisible(primarySide)) {
            return primarySide;
        }
        if (isVisible(ThreatSide.LEFT)) {
            return ThreatSide.LEFT;
        }
        if (isVisible(ThreatSide.RIGHT)) {
            return ThreatSide.RIGHT;
        }
        return null;
    }

    private void tickSide(SideState state, long currentTick, BackAlertConfig config, ThreatLaneSnapshot detectedThreat) {
        if (detectedThreat != null) {
            state.threat = detectedThreat;
            // Each detection pushes the hold deadline forward; a displayTimeTicks below 2 still
            // holds the panel for 2 ticks.
            state.decayUntilTick = currentTick + Math.max(2, config.displayTimeTicks);
        }

        boolean shouldStayVisible = detectedThreat != null || currentTick <= state.decayUntilTick;
        float target = shouldStayVisible ? 1.0F : 0.0F;
        float speed = (float) class_3532.method_15350(config.slideSpeed, 0.05, 1.0);
        // Exponential ease, where each tick closes the fraction speed of the remaining gap (speed
        // limited to 0.05–1.0 first); with speed 0.25 starting from 0 the values go 0.25, 0.4375,
        // 0.578.
        state.visibility += (target - state.visibility) * speed;
        // Snaps to the target once within 0.005, so the ease ends instead of creeping toward it
        // forever.
        if (Math.abs(target - state.visibility) < 0.005F) {
            state.visibility = target;
        }
        // The threat is dropped only after the fade completes, so the renderer still has a threat
        // to draw while the panel slides out.
        if (!shouldStayVisible && state.visibility <= 0.01F) {
            state.threat = null;
        }
    }

    private boolean shouldPlaySound(BackAlertConfig config, long currentTick, ThreatLaneSnapshot threat) {
        if (!config.warningSound) {
            return false;
        }
        // Any warning may repeat after 24 ticks; sooner than that, only a warning with a different
        // entity type, side or severity plays.
        if (currentTick - lastSoundTick >= 24L) {
            return true;
        }
        return !soundKey(threat).equals(lastSoundKey);
    }

    private String soundKey(ThreatLaneSnapshot threat) {
        return threat.entityType() + ":" + threat.side() + ":" + threat.severity();
    }

    private SideState state(ThreatSide side) {
        return side == ThreatSide.LEFT ? leftState : rightState;
    }

    /**
     * Resets drawn state immediately, with no easing; lastSoundTick is left as it was.
     */
    private void clear() {
        leftState.threat = null;
        leftState.visibility = 0.0F;
        leftState.decayUntilTick = Long.MIN_VALUE;
        rightState.threat = null;
        rightState.visibility = 0.0F;
        rightState.decayUntilTick = Long.MIN_VALUE;
        primarySide = null;
        lastSoundKey = "";
    }

    @Environment(EnvType.CLIENT)
    private static final class SideState {
        private ThreatLaneSnapshot threat;
        private long decayUntilTick;
        private float visibility;
    }
}
