// Stand-in for Minecraft's EntityRenderState: what a renderer draws for an entity.
package net.minecraft;

public class class_10017 {
    /** The stack the entity shows. */
    public class_1799 stack = class_1799.field_8037;
}
