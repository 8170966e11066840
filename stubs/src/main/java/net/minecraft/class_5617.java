// Stand-in for Minecraft's EntityRendererFactory: makes the renderer of an entity type.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** The stand-in's only renderer kind is the flying-item one. */
    class_953<?> create(class_5618 context);

    final class class_5618 {
    }
}
