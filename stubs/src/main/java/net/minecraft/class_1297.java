// Stand-in for the game's entity (class_1297): type, position, box, rotation, velocity and life.
package net.minecraft;

import java.util.Locale;

public class class_1297 {
    private final class_1299<?> type;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private final float pitch = 0.0F;
    private class_243 velocity = new class_243(0, 0, 0);
    /**
     * Life is fixed at true here, so method_5805 never reports a dead or removed entity as the
     * game's does.
     */
    private final boolean alive = true;

    public class_1297(class_1299<?> type) {
        this.type = type;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5805() {
        return alive;
    }

    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public float method_5751() {
        return (float) (type.height * 0.85);
    }

    public class_243 method_5836(float tickDelta) {
        // tickDelta is ignored here, whereas the game interpolates from the previous position.
        return new class_243(x, y + method_5751(), z);
    }

    /** Yaw 0 faces +z and yaw 90 faces -x. */
    public class_243 method_5663() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "[sound] %s volume %.2f pitch %.2f", sound.id(), volume, pitch));
    }
}
