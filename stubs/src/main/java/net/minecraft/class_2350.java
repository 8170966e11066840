// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public class_2350 method_10153() {
        return of(-dx, -dy, -dz);
    }

    /** North, east, south, west, north. */
    public class_2350 method_10170() {
        // Gives UP and DOWN back unchanged, where the game throws for them.
        return of(-dz, dy, dx);
    }

    public static class_2350 of(int dx, int dy, int dz) {
        for (class_2350 direction : values()) {
            if (direction.dx == dx && direction.dy == dy && direction.dz == dz) {
                return direction;
            }
        }
        throw new IllegalArgumentException("Not a direction");
    }

    /** The horizontal direction a yaw looks toward: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(double yaw) {
        return new class_2350[] {field_11035, WEST, field_11043, EAST}[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }
}
