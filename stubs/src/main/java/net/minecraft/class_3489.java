// Stand-in for Minecraft's ItemTags: each constant is an item tag.
package net.minecraft;

public record class_3489(String name) {
    public static final class_3489 field_52387 = new class_3489("netherite_tool_materials");
}
