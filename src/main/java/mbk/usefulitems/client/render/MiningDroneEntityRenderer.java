/*
 * Client-only renderer for MiningDroneEntity: the constructor passes the context with 0.8F and
 * true to the base class, and method_55269 simply returns whatever the base's method_62547
 * produces.
 */
package mbk.usefulitems.client.render;

import mbk.usefulitems.entity.MiningDroneEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_5617;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class MiningDroneEntityRenderer extends class_953<MiningDroneEntity> {
    public MiningDroneEntityRenderer(class_5617.class_5618 context) {
        super(context, 0.8F, true);
    }

    @Override
    public class_10017 method_55269() {
        return super.method_62547();
    }
}
