// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Positions here are always immutable records, with no mutable form as in the game, so this
     * answers the same object.
     */
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263 + x, method_10264 + y, method_10260 + z);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.dx * distance, direction.dy * distance, direction.dz * distance);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10084() {
        return method_10093(class_2350.UP);
    }

    public class_2338 method_10074() {
        return method_10093(class_2350.DOWN);
    }

    public class_2338 method_10095() {
        return method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return method_10093(class_2350.field_11035);
    }

    public class_2338 method_10078() {
        return method_10093(class_2350.EAST);
    }

    public class_2338 method_10067() {
        return method_10093(class_2350.WEST);
    }

    public double method_10262(class_2338 other) {
        double dx = method_10263 - other.method_10263;
        double dy = method_10264 - other.method_10264;
        double dz = method_10260 - other.method_10260;
        return dx * dx + dy * dy + dz * dz;
    }
}
