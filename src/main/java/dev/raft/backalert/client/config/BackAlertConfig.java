/*
 * Holds every user setting as public mutable fields that Gson reads from and writes to the JSON
 * file by field name. The field initializers are the defaults used when the file is new, empty or
 * unreadable, and for any key the file lacks, since Gson builds the object with the no-argument
 * constructor. Values are not validated here: the detector raises detectionDistance to at least 2
 * and clamps behindAngleDegrees to between 30 and 180.
 */
package dev.raft.backalert.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class BackAlertConfig {

    public DisplayMode displayMode = DisplayMode.ICON;
    public MultipleThreatDisplayMode multipleThreatDisplayMode = MultipleThreatDisplayMode.MAIN_TARGET_PLUS_COUNT;
    public AlertIntensity alertIntensity = AlertIntensity.BALANCED;

    public double detectionDistance = 12.0D;
    /**
     * Full width of the rear cone in degrees; 120 means up to 60 degrees either side of straight
     * behind.
     */
    public double behindAngleDegrees = 120.0D;
    public VerticalAnchor displayPosition = VerticalAnchor.CENTER;
    public int displayTimeTicks = 16;
    public double slideSpeed = 0.20D;
    public String warningColor = "#FF6464";

    public boolean showExclamationMark = true;
    public boolean showEnemyIcon = true;
    public boolean showDistance = true;
    public boolean showExtraCount = true;
    public boolean warningSound = true;
    public boolean creeperPriority = true;
    public boolean detectThroughWalls = false;

    /**
     * Copies field by field; every field is a primitive, an enum or a String, so the copy shares
     * nothing mutable, but a newly added field must also be copied here or copies keep its
     * default.
     */
    public BackAlertConfig copy() {
        BackAlertConfig copy = new BackAlertConfig();
        copy.displayMode = this.displayMode;
        copy.multipleThreatDisplayMode = this.multipleThreatDisplayMode;
        copy.alertIntensity = this.alertIntensity;
        copy.detectionDistance = this.detectionDistance;
        copy.behindAngleDegrees = this.behindAngleDegrees;
        copy.displayPosition = this.displayPosition;
        copy.displayTimeTicks = this.displayTimeTicks;
        copy.slideSpeed = this.slideSpeed;
        copy.warningColor = this.warningColor;
        copy.showExclamationMark = this.showExclamationMark;
        copy.showEnemyIcon = this.showEnemyIcon;
        copy.showDistance = this.showDistance;
        copy.showExtraCount = this.showExtraCount;
        copy.warningSound = this.warningSound;
        copy.creeperPriority = this.creeperPriority;
        copy.detectThroughWalls = this.detectThroughWalls;
        return copy;
    }

    @Environment(EnvType.CLIENT)
    public enum DisplayMode {
        ARROW,
        ICON,
        REAR_CAMERA
    }

    @Environment(EnvType.CLIENT)
    public enum MultipleThreatDisplayMode {
        MAIN_TARGET_ONLY,
        MAIN_TARGET_PLUS_COUNT,
        COMPACT_MULTI
    }

    @Environment(EnvType.CLIENT)
    public enum AlertIntensity {
        QUIET,
        BALANCED,
        INTENSE
    }

    @Environment(EnvType.CLIENT)
    public enum VerticalAnchor {
        TOP,
        CENTER,
        BOTTOM
    }
}
