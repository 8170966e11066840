// Stand-in for Minecraft's EntityType: how to make an entity and its size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1531> ARMOR_STAND =
            new class_1299<>((type, world) -> new class_1531(world, 0, 0, 0), 0.5F, 1.975F, 1.7775F);
    public static final class_1299<class_1542> ITEM =
            new class_1299<>((type, world) -> new class_1542(world, 0, 0, 0, class_1799.field_8037), 0.25F, 0.25F, 0.2125F);
    public static final class_1299<class_3222> PLAYER = new class_1299<>(null, 0.6F, 1.8F, 1.62F);

    private final Factory<T> factory;
    final float width;
    final float height;
    final float eyeHeight;

    private class_1299(Factory<T> factory, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    @FunctionalInterface
    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class class_1300<T extends class_1297> {
        private final Factory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(Factory<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(Factory<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and interval, the spawn group and the key given to build are all dropped;
         * Minecraft's builder keeps them on the type.
         */
        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, height * 0.85F);
        }
    }
}
