// Stand-in for Minecraft's Entity: place, look, velocity, a box from its type, and age.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround;
    private boolean sneaking;
    private boolean removed;
    private boolean invisible;
    private boolean glowing;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private int fireTicks;
    public int field_6012;
    public boolean field_6037;
    public double field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * Only the age moves: fire ticks never count down, and nothing is done for fluids or falling,
     * all of which Minecraft's base tick handles.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_1937 method_73183() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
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

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public int method_31478() {
        return method_24515().method_10264();
    }

    /**
     * Eyes stay at the type's standing height even while sneaking, where Minecraft lowers them
     * with the crouching pose.
     */
    public class_243 method_33571() {
        return new class_243(x, y + type.eyeHeight, z);
    }

    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    /** The unit vector the entity looks along. */
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** The look ray from the eyes, stopped at the first block. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta and includeFluids go unused here and in the look vector; Minecraft
        // interpolates rotation with tickDelta and picks fluid handling from includeFluids.
        class_243 eyes = method_33571();
        class_243 end = eyes.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(eyes, end, class_3959.class_3960.OUTLINE, class_3959.class_242.field_1348, this));
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /**
     * Moves straight through blocks and leaves the ground flag alone, where Minecraft first
     * collides the movement with blocks and updates that flag.
     */
    public void method_5784(class_1313 type, class_243 movement) {
        x += movement.field_1352;
        y += movement.field_1351;
        z += movement.field_1350;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        if (target != world) {
            world.entities.remove(this);
            world = target;
            target.entities.add(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    /**
     * No damage is ever taken, living entities included, though in Minecraft living entities lose
     * health.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /** Sets the entity on fire for at least this long; never shortens a fire. */
    public void method_56073(int ticks) {
        fireTicks = Math.max(fireTicks, ticks);
    }

    public void method_5646() {
        fireTicks = 0;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    /** Invisible, glowing, without gravity, invulnerable and silent, in that order. */
    public boolean[] flags() {
        return new boolean[] {invisible, glowing, noGravity, invulnerable, silent};
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5749(class_11368 view) {
    }

    protected void method_5652(class_11372 view) {
    }
}
