// Stand-in for Minecraft's EntityAttributes: each constant is an attribute.
package net.minecraft;

public record class_5134(String name) {
    public static final class_5134 field_23718 = new class_5134("knockback_resistance");
    public static final class_5134 field_23724 = new class_5134("armor");
    public static final class_5134 field_23725 = new class_5134("armor_toughness");
    public static final class_5134 field_49077 = new class_5134("fall_damage_multiplier");
}
