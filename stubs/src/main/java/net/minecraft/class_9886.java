// Stand-in for Minecraft's ToolMaterial: durability and the blocks a tool may not drop.
package net.minecraft;

public record class_9886(class_3481 incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
        int enchantmentValue, class_3489 repairItems) {
    public static final class_9886 field_52588 =
            new class_9886(class_3481.field_49925, 1561, 8.0F, 3.0F, 10, new class_3489("diamond_tool_materials"));

    /** Makes the settings a tool of this material that mines the effective tag. */
    public class_1792.class_1793 method_61663(class_1792.class_1793 settings, class_3481 effective, float attackDamage,
            float attackSpeed, float disableBlockingForSeconds) {
        return settings.method_7895(durability).tool(effective, incorrectBlocksForDrops);
    }
}
