// Stand-in for Botarium's BotariumFlowingFluid: a flowing fluid whose behaviour comes from its FluidData.
package earth.terrarium.botarium.common.registry.fluid;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;

public class BotariumFlowingFluid extends class_3609 {
    protected final FluidData data;

    public BotariumFlowingFluid(FluidData data) {
        this.data = data;
        if (isSource()) data.setStillFluid(this);
        else data.setFlowingFluid(this);
    }

    protected boolean isSource() {
        return false;
    }

    // The flowing form holds a level; called from the fluid's constructor, so it asks only isSource.
    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        super.method_15775(builder);
        if (!isSource()) builder.method_11667(field_15900);
    }

    public class_3611 method_15751() {
        return data.getStillFluid();
    }

    public class_3611 method_15750() {
        return data.getFlowingFluid();
    }

    public class_1792 method_15774() {
        return data.getBucket() == null ? class_1802.field_8162 : data.getBucket();
    }

    public boolean method_15793(class_3610 state) {
        return isSource();
    }

    public int method_15779(class_3610 state) {
        return isSource() ? 8 : state.method_11654(field_15900);
    }

    public boolean method_15780(class_3611 fluid) {
        return fluid == data.getStillFluid() || fluid == data.getFlowingFluid();
    }

    public int method_15789(class_4538 level) {
        return data.getInformation().tickRate();
    }

    public int method_15739(class_4538 level) {
        return 1;
    }

    public float method_15784() {
        return 100.0F;
    }

    protected boolean method_15737(class_1937 level) {
        return data.getInformation().canConvertToSource();
    }

    public class_2680 method_15790(class_3610 state) {
        if (data.getBlock() == null) return class_2246.field_10124.method_9564();
        // The falling flag is ignored here, and a flowing state with amount 8 gives block level 1,
        // not 0. Vanilla's legacy level gives 0 for that state and adds 8 when the fluid is
        // falling.
        int level = isSource() ? 0 : Math.max(1, Math.min(15, 8 - state.method_15761()));
        return data.getBlock().method_9564().method_11657(class_2404.field_11278, level);
    }
}
