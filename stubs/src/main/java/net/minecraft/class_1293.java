// Stand-in for Minecraft's StatusEffectInstance: an effect with the ticks it has left.
package net.minecraft;

public final class class_1293 {
    private final class_1294 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1294 effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1294 effect() {
        return effect;
    }

    public int duration() {
        return duration;
    }

    public int amplifier() {
        return amplifier;
    }

    /** Counts one tick down; false once it has run out. */
    boolean tick() {
        return --duration > 0;
    }
}
