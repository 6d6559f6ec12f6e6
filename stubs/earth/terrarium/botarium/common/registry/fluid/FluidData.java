// Stand-in for Botarium's FluidData: one registered fluid's properties plus the still/flowing fluids, block and bucket made from it.
package earth.terrarium.botarium.common.registry.fluid;

import java.util.Optional;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3609;

public class FluidData {
    private final class_2960 id;
    private final FluidProperties properties;
    private class_3609 still;
    private class_3609 flowing;
    private class_2248 block;
    private class_1792 bucket;

    public FluidData(class_2960 id, FluidProperties properties) {
        this.id = id;
        this.properties = properties;
    }

    public class_2960 getId() { return id; }
    public FluidProperties getInformation() { return properties; }
    public Optional<class_3609> getOptionalStillFluid() { return Optional.ofNullable(still); }
    public Optional<class_3609> getOptionalFlowingFluid() { return Optional.ofNullable(flowing); }
    public class_3609 getStillFluid() { return still; }
    public class_3609 getFlowingFluid() { return flowing; }
    public class_2248 getBlock() { return block; }
    public class_1792 getBucket() { return bucket; }
    public void setStillFluid(class_3609 fluid) { still = fluid; }
    public void setFlowingFluid(class_3609 fluid) { flowing = fluid; }
    public void setBlock(class_2248 value) { block = value; }
    public void setBucket(class_1792 value) { bucket = value; }
}
