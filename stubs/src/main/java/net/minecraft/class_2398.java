// Stand-in for Minecraft's ParticleTypes: each constant is a particle; spawning one changes nothing.
package net.minecraft;

/**
 * Bare objects here, not registered particle types as in the game.
 */
public final class class_2398 {
    public static final class_2398 field_11203 = new class_2398();
    public static final class_2398 field_11205 = new class_2398();
    public static final class_2398 field_11207 = new class_2398();
    public static final class_2398 field_11211 = new class_2398();
    public static final class_2398 field_11239 = new class_2398();
    public static final class_2398 field_11240 = new class_2398();
    public static final class_2398 field_11251 = new class_2398();
    public static final class_2398 field_29642 = new class_2398();
    public static final class_2398 field_29644 = new class_2398();

    private class_2398() {
    }
}
