/*
 * Builds the mining drone's type and registers it once, when this class is first initialized, and
 * keeps the registered result in MINING_DRONE.
 */
package mbk.usefulitems;

import mbk.usefulitems.entity.MiningDroneEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {
    public static final class_1299<MiningDroneEntity> MINING_DRONE = registerMiningDrone();

    private static class_1299<MiningDroneEntity> registerMiningDrone() {
        class_2960 identifier = class_2960.method_60655(MbksUsefulItems.MOD_ID, "mining_drone");
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, identifier);

        class_1299<MiningDroneEntity> entityType = class_1299.class_1300
                .method_5903(MiningDroneEntity::new, class_1311.field_17715)
                .method_17687(0.6F, 0.4F)
                .method_27299(64)
                .method_27300(2)
                .method_5905(key);

        // The same key goes to method_5905 above and to this registration, so the built type and
        // its registry entry share one id made from MOD_ID and "mining_drone".
        return class_2378.method_39197(class_7923.field_41177, key, entityType);
    }

    /**
     * Has no body, but calling it forces class initialization, which runs registerMiningDrone
     * through the MINING_DRONE initializer.
     */
    public static void registerModEntities() {
    }
}
