// Stand-in for Minecraft's HorizontalFacingBlock: a block that faces a horizontal direction.
package net.minecraft;

public class class_2383 extends class_2248 {
    public static final class_2680.Property<class_2350> field_11177 = new class_2680.Property<>("facing");

    public class_2383(String id, float hardness, class_3481... tags) {
        super(id, hardness, 0, tags);
    }
}
