/*
 * Tests WarningOverlayController by feeding it hand-built ThreatSnapshot values, or null for no
 * threat, one per tick, then reading visibility, current threat and primary side and counting the
 * captured [sound] lines. The helper ticks the world before each controller tick, while tests that
 * swap or clear client.field_1687 call controller.tick directly. Expected timings are a 16-tick
 * hold after the last threat, then a fade that ends with the threat dropped, and a sound that
 * repeats within 24 ticks only when its side, severity or type changes.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatLaneSnapshot;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.detection.ThreatSnapshot;
import dev.raft.backalert.client.ui.WarningOverlayController;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_638;

class WarningOverlayControllerTest {
    private final TestGame game = new TestGame();
    private final BackAlertConfig config = new BackAlertConfig();
    private final WarningOverlayController controller = new WarningOverlayController();

    @AfterEach
    void close() {
        game.close();
    }

    private static ThreatSnapshot threat(class_1299<?> type, ThreatSide side, ThreatSeverity severity) {
        // A single lane with fixed numbers and a count of 1, put in the left or right slot by
        // side, which is also the primary side; the boolean is true only for field_6046.
        ThreatLaneSnapshot lane = new ThreatLaneSnapshot(side, type, type == class_1299.field_6046, 4.0, 50.0, 1, severity);
        return side == ThreatSide.LEFT ? new ThreatSnapshot(lane, null, side) : new ThreatSnapshot(null, lane, side);
    }

    /** Advances the world one tick, then ticks the controller with the threat. */
    private void tick(ThreatSnapshot threat) {
        // The world is ticked first, so world time moves along with the controller's ticks.
        game.world.tick();
        controller.tick(game.client, config, threat);
    }

    @Test
    void holdsForTheDisplayTimeThenFadesOutAndDropsTheThreat() {
        for (int i = 0; i < 30; i++) {
            tick(threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        }
        for (int i = 0; i < 16; i++) {
            tick(null);
        }
        // Sixteen empty ticks keep full visibility and the 17th starts the fade with the threat
        // still held; 40 more drop it.
        assertEquals(1.0F, controller.getVisibility(ThreatSide.LEFT));
        tick(null);
        assertTrue(controller.getVisibility(ThreatSide.LEFT) < 1.0F);
        assertNotNull(controller.getCurrentThreat(ThreatSide.LEFT));
        for (int i = 0; i < 40; i++) {
            tick(null);
        }
        assertNull(controller.getCurrentThreat(ThreatSide.LEFT));
        assertFalse(controller.isVisible());
        assertNull(controller.getPrimarySide());
    }

    @Test
    void noWorldClearsAtOnce() {
        tick(threat(class_1299.field_6051, ThreatSide.RIGHT, ThreatSeverity.HIGH));
        // With no world, the same call clears everything, with no fade.
        game.client.field_1687 = null;
        controller.tick(game.client, config, null);
        assertFalse(controller.isVisible());
        assertNull(controller.getCurrentThreat(ThreatSide.RIGHT));
    }

    @Test
    void aWorldWithAnEarlierTickStartsWithNoHoldAndPlaysTheSoundAgain() {
        for (int i = 0; i < 30; i++) {
            tick(threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        }
        long sounds = game.printedLines("[sound]");
        // After a null world, a new class_638 that has not ticked must show nothing at once, and
        // the next threat must sound again even though the last sound came fewer than 24 ticks
        // before.
        game.client.field_1687 = null;
        controller.tick(game.client, config, null);
        game.client.field_1687 = new class_638();
        controller.tick(game.client, config, null);
        assertFalse(controller.isVisible());
        controller.tick(game.client, config, threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        assertEquals(sounds + 1, game.printedLines("[sound]"));
    }

    @Test
    void soundRepeatsOnlyWhenItsKeyChangesWithin24Ticks() {
        // The same key twice gives one sound; then a change of side, severity and type each add
        // one, for 4.
        tick(threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        tick(threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        assertEquals(1, game.printedLines("[sound]"));
        tick(threat(class_1299.field_6051, ThreatSide.RIGHT, ThreatSeverity.MEDIUM));
        tick(threat(class_1299.field_6051, ThreatSide.RIGHT, ThreatSeverity.HIGH));
        tick(threat(class_1299.field_6137, ThreatSide.RIGHT, ThreatSeverity.HIGH));
        assertEquals(4, game.printedLines("[sound]"));
    }

    @Test
    void soundPitchForCreepersVolumeForHighAndSwitchOff() {
        tick(threat(class_1299.field_6051, ThreatSide.LEFT, ThreatSeverity.MEDIUM));
        tick(threat(class_1299.field_6046, ThreatSide.LEFT, ThreatSeverity.HIGH));
        // The message argument prints the captured output on failure; with warningSound false the
        // third threat adds no sound.
        assertTrue(game.printed().contains("volume 0.55 pitch 1.03"), game.printed());
        assertTrue(game.printed().contains("volume 0.82 pitch 0.72"), game.printed());

        config.warningSound = false;
        tick(threat(class_1299.field_6051, ThreatSide.RIGHT, ThreatSeverity.LOW));
        assertEquals(2, game.printedLines("[sound]"));
    }
}
