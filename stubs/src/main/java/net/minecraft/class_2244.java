// Stand-in for Minecraft's BedBlock: a two-part bed.
package net.minecraft;

public class class_2244 extends class_2383 {
    public static final class_2680.Property<class_2742> field_9967 = new class_2680.Property<>("part");

    public class_2244(String id) {
        super(id, 0.2F);
    }
}
