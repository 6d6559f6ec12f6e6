/*
 * Declares a directional block that copies the settings of class_2246.field_27160, sets its light
 * level to a constant 3 and stores a class_2350 value in field_10927. Placement sets that value
 * from the placement context, and rotation and mirroring transform it. method_9515 adds the
 * property to the state definition so these lookups resolve.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

public class BuddingSulfurCrystalBlock extends class_2318 {

    public BuddingSulfurCrystalBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_27160)
                .method_9631(state -> 3));

        // The default state points field_10927 at class_2350.field_11036, and method_9564 returns
        // that state until placement overrides it.
        method_9590(field_10647.method_11664().method_11657(field_10927, class_2350.field_11036));
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(field_10927, ctx.method_8038());
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        return state.method_11657(field_10927, rot.method_10503(state.method_11654(field_10927)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(field_10927)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10927);
    }
}
