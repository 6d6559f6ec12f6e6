// Stand-in for Botarium's FluidBucketItem: the bucket of a FluidData fluid (also a one-bucket fluid container).
package earth.terrarium.botarium.common.registry.fluid;

import earth.terrarium.botarium.common.fluid.FluidApi;
import net.minecraft.class_1755;
import net.minecraft.class_1792;

public class FluidBucketItem extends class_1755 {
    public FluidBucketItem(FluidData data, class_1792.class_1793 properties) {
        super(data.getStillFluid(), properties);
        data.setBucket(this);
        if (data.getStillFluid() != null) FluidApi.registerBucket(this, data.getStillFluid());
    }
}
