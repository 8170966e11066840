// Stand-in for Minecraft's FlyingItemEntityRenderer: draws an entity as its item; the stand-in draws nothing.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> {
    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
    }

    public class_10017 method_55269() {
        return method_62547();
    }

    public class_10017 method_62547() {
        return new class_10017();
    }

    /** The state for one frame: a new state holding the stack the entity shows. */
    public class_10017 getAndUpdateRenderState(T entity) {
        class_10017 state = method_55269();
        state.stack = entity.method_7495();
        return state;
    }
}
