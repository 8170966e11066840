// Stand-in for Minecraft's AttributeModifierSlot: where a modifier applies.
package net.minecraft;

public enum class_9274 {
    field_49216,
    field_49220,
    field_49221,
    field_49222,
    field_49223
}
