// Stand-in for Ad Astra's MachineBlock: a facing/powered/lit machine that opens its block entity's menu on use.
package earth.terrarium.adastra.common.blocks.base;

import earth.terrarium.botarium.common.menu.ExtraDataMenuProvider;
import earth.terrarium.botarium.common.menu.MenuHooks;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class MachineBlock extends BasicEntityBlock {
    public static final class_2754<class_2350> FACING = class_2754.method_11850("facing", class_2350.class);
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    public static final class_2746 LIT = class_2741.field_12548;

    public MachineBlock(class_4970.class_2251 properties) {
        super(properties, true);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(POWERED, false).method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACING, POWERED, LIT);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8036() == null ? class_2350.field_11043 : context.method_8036().method_5735().method_10153();
        return method_9564().method_11657(FACING, facing);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!level.method_8608() && level.method_8321(pos) instanceof ExtraDataMenuProvider provider && player instanceof class_3222 serverPlayer) {
            MenuHooks.openMenu(serverPlayer, provider);
        }
        return class_1269.method_29236(level.method_8608());
    }
}
