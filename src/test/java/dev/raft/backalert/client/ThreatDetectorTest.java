/*
 * Tests ThreatDetector.scan directly against a TestGame world, with no mod loaded, by placing mobs
 * around the player and changing fields of one BackAlertConfig. The player faces +z, so behind is
 * negative z and positive x is the player's left. Tests scan again after moving mobs or changing
 * the config and expect a new result each time, with null meaning nothing was detected.
 */
package dev.raft.backalert.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.raft.backalert.client.config.BackAlertConfig;
import dev.raft.backalert.client.detection.ThreatDetector;
import dev.raft.backalert.client.detection.ThreatSeverity;
import dev.raft.backalert.client.detection.ThreatSide;
import dev.raft.backalert.client.detection.ThreatSnapshot;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_1588;

class ThreatDetectorTest {
    private final TestGame game = new TestGame();
    /**
     * A fresh config with defaults for each test; changes to it last until the test ends.
     */
    private final BackAlertConfig config = new BackAlertConfig();
    private final ThreatDetector detector = new ThreatDetector();

    @AfterEach
    void close() {
        game.close();
    }

    private ThreatSnapshot scan() {
        return detector.scan(game.client, config);
    }

    /** A very close zombie at the given angle from straight behind (positive toward the player's left). */
    private void zombieAt(double degreesFromBehind, double distance) {
        // At distance 3, 90 degrees gives (3, 0) and 0 degrees gives (0, -3), straight behind.
        double radians = Math.toRadians(degreesFromBehind);
        game.mob(class_1299.field_6051, Math.sin(radians) * distance, -Math.cos(radians) * distance);
    }

    @Test
    void rearConeIsTheConfiguredAngleClampedTo30Through180() {
        // At the default angle a mob 70 degrees off is missed, while 180 takes it in.
        zombieAt(70, 3);
        assertNull(scan());
        config.behindAngleDegrees = 180;
        assertNotNull(scan());

        game.world.entities().clear();
        zombieAt(10, 3);
        // 5 is raised to 30, which still holds a mob 10 degrees off; 400 is cut to 180, which
        // misses one 95 degrees off, so the value is the cone's full width, reaching 90 degrees
        // each side at 180.
        config.behindAngleDegrees = 5;
        assertNotNull(scan());

        game.world.entities().clear();
        zombieAt(95, 3);
        config.behindAngleDegrees = 400;
        assertNull(scan());
    }

    @Test
    void rangeLimitsDistanceWithAFloorOfTwo() {
        class_1588 far = game.mob(class_1299.field_6051, 0, -12.5);
        // The mob targets the player so only distance decides: 12.5 is past the default 12 and
        // 11.5 is inside.
        far.setTarget(game.player);
        assertNull(scan());
        far.setPos(0, 64, -11.5);
        assertNotNull(scan());

        // 0.5 is raised to the floor of 2, so a mob 1.5 away is still in range.
        config.detectionDistance = 0.5;
        far.setPos(0, 64, -1.5);
        assertNotNull(scan());
    }

    @Test
    void wallBlocksUnlessDetectingThroughWalls() {
        game.mob(class_1299.field_6051, 0, -5).setTarget(game.player);
        // The solid block at (0, 65, -3) lies between the player at z 0 and the mob at z -5.
        game.world.setSolid(0, 65, -3);
        assertNull(scan());
        config.detectThroughWalls = true;
        assertNotNull(scan());
    }

    @Test
    void aMobThatIsNotNearMustApproachTargetOrBeAPriorityCreeper() {
        // An approach at 0.02 per tick is too slow to count and 0.05 is fast enough; a still mob
        // that targets the player counts, and so does a still field_6046 while creeperPriority
        // keeps its default.
        class_1588 zombie = game.approaching(class_1299.field_6051, 0, -6, 0.02);
        assertNull(scan());
        game.world.entities().remove(zombie);
        game.approaching(class_1299.field_6051, 0, -6, 0.05);
        assertNotNull(scan());

        game.world.entities().clear();
        game.mob(class_1299.field_6051, 0, -6).setTarget(game.player);
        assertNotNull(scan());

        game.world.entities().clear();
        game.mob(class_1299.field_6046, 0, -6);
        assertNotNull(scan());
        config.creeperPriority = false;
        assertNull(scan());

        game.world.entities().clear();
        // A still mob 3.9 away counts as near at detection distance 12, but one 2.1 away does not
        // at 5, so the near radius shrinks with detectionDistance.
        class_1588 near = game.mob(class_1299.field_6051, 0, -3.9);
        assertNotNull(scan());
        config.detectionDistance = 5;
        near.setPos(0, 64, -2.1);
        assertNull(scan());
    }

    @Test
    void creeperRanksFirstOnItsSideAndForThePrimarySide() {
        // field_6051 is about 2.24 away and field_6046 about 4.47, both on the left; with priority
        // the farther field_6046 leads the lane, which counts both, and without it the nearer
        // field_6051 leads.
        game.mob(class_1299.field_6051, 1, -2);
        game.mob(class_1299.field_6046, 2, -4);
        assertEquals(class_1299.field_6046, scan().left().entityType());
        assertEquals(2, scan().left().threatCount());
        config.creeperPriority = false;
        assertEquals(class_1299.field_6051, scan().left().entityType());

        game.world.entities().clear();
        // creeperPriority is still false here; with the mobs on opposite sides, the primary side
        // follows the nearer left mob until priority is turned back on.
        game.mob(class_1299.field_6051, 1, -2);
        game.mob(class_1299.field_6046, -2, -4);
        assertEquals(ThreatSide.LEFT, scan().primarySide());
        config.creeperPriority = true;
        assertEquals(ThreatSide.RIGHT, scan().primarySide());
    }

    @Test
    void sideFollowsThePlayersFacing() {
        game.mob(class_1299.field_6051, 2, -3);
        assertNotNull(scan().left());
        assertNull(scan().right());

        // After the turn the test places the mob at +z to stay behind and expects it on the RIGHT.
        game.player.setYaw(180);
        game.world.entities().clear();
        game.mob(class_1299.field_6051, 2, 3);
        assertNull(scan().left());
        assertNotNull(scan().right());
    }

    @Test
    void severityByDistanceTargetScoreAndCreeper() {
        // Approaching at 3.3 is HIGH, 6 is MEDIUM and 10 is LOW; a faster approach at 10 raises it
        // to MEDIUM, targeting at 4.5 gives HIGH, and a still field_6046 at 10 gives HIGH.
        class_1588 mob = game.approaching(class_1299.field_6051, 0, -3.3, 0.03);
        assertEquals(ThreatSeverity.HIGH, scan().primaryLane().severity());
        mob.setPos(0, 64, -6);
        assertEquals(ThreatSeverity.MEDIUM, scan().primaryLane().severity());
        mob.setPos(0, 64, -10);
        assertEquals(ThreatSeverity.LOW, scan().primaryLane().severity());
        game.approaching(class_1299.field_6051, 0, -10, 0.2);
        game.world.entities().remove(mob);
        assertEquals(ThreatSeverity.MEDIUM, scan().primaryLane().severity());

        game.world.entities().clear();
        game.mob(class_1299.field_6051, 0, -4.5).setTarget(game.player);
        assertEquals(ThreatSeverity.HIGH, scan().primaryLane().severity());

        game.world.entities().clear();
        game.mob(class_1299.field_6046, 0, -10);
        assertEquals(ThreatSeverity.HIGH, scan().primaryLane().severity());
    }
}
