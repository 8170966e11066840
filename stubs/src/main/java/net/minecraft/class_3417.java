// Stand-in for Minecraft's SoundEvents: each constant is a sound; playing one changes nothing.
package net.minecraft;

public final class class_3417 {
    public static final class_3417 field_14596 = new class_3417();
    public static final class_3417 field_14709 = new class_3417();
    public static final class_3417 field_14731 = new class_3417();
    public static final class_3417 field_14833 = new class_3417();
    public static final class_3417 field_14859 = new class_3417();
    public static final class_3417 field_14879 = new class_3417();
    public static final class_3417 field_14891 = new class_3417();
    /**
     * This entry has a null key, unlike Minecraft, whose entry carries the sound's registry key.
     */
    public static final class_6880<class_3417> field_15015 = new class_6880<>(null, new class_3417());
    public static final class_3417 field_15102 = new class_3417();
    public static final class_3417 field_15155 = new class_3417();
    public static final class_3417 field_15197 = new class_3417();
    public static final class_3417 field_17605 = new class_3417();
    public static final class_3417 field_26944 = new class_3417();
    public static final class_3417 field_26980 = new class_3417();
    public static final class_3417 field_26982 = new class_3417();
    public static final class_3417 field_28081 = new class_3417();
    public static final class_3417 field_28082 = new class_3417();
    public static final class_3417 field_34375 = new class_3417();
    public static final class_3417 field_43154 = new class_3417();

    private class_3417() {
    }
}
