/*
 * Turns a THOLIN_BLOCK into THOLIN_MUD when this item is used on it. method_7884 stops early when
 * the player is null or the clicked face is class_2350.field_11033. Otherwise it hands the world
 * change to the static soakTholinBlock, which plays two sounds, spawns particles only when
 * level.field_9236 is false, emits a game event and replaces the block. The stack is exchanged
 * through class_5328.method_30012 for a class_1802.field_8469 stack, and the statistic is
 * recorded, only after soakTholinBlock returns true. Using the item on any other block leaves the
 * stack unchanged.
 */
package zalsalix.ad_astra.item.titan;

import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonParticle;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5328;
import net.minecraft.class_5712;

public class MethaneBottleItem extends class_1792 {
    public static final int METHANE_COLOR = 0x2D2525;

    public MethaneBottleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        if (player == null || context.method_8038() == class_2350.field_11033) {
            return class_1269.field_5811;
        }

        // Returning class_1269.field_5811 here, before any stack change, leaves the item
        // unconsumed when the target is not a tholin block.
        if (!soakTholinBlock(level, pos)) {
            return class_1269.field_5811;
        }

        player.method_6122(context.method_20287(),
                class_5328.method_30012(stack, player, new class_1799(class_1802.field_8469)));
        player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));

        // The result depends on level.field_9236, so the client side and the server side each get
        // their own result from the same call.
        return class_1269.method_29236(level.field_9236);
    }

    /**
     * Public and static, so other callers can soak a block without a stack or a player. It returns
     * false, with no side effects, unless the block at pos is THOLIN_BLOCK.
     */
    public static boolean soakTholinBlock(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!state.method_27852(AddonBlock.THOLIN_BLOCK)) {
            return false;
        }

        level.method_8396(null, pos, class_3417.field_14737, class_3419.field_15245, 1.0f, 1.0f);

        // The cast to class_3218 below is only made on the side where field_9236 is false.
        if (!level.field_9236) {
            class_3218 serverLevel = (class_3218) level;
            int particles = 5;
            // Five particles, each at a random x and z offset in [0, 1) within the block's column
            // and one block above pos, each with count 1 and zero spread.
            for (int i = 0; i < particles; i++) {
                serverLevel.method_14199(AddonParticle.METHANE_SPLASH,
                        pos.method_10263() + level.field_9229.method_43058(), pos.method_10264() + 1.0,
                        pos.method_10260() + level.field_9229.method_43058(), 1,
                        0.0D, 0.0D, 0.0D, 1.0D);
            }
        }

        level.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1.0f, 1.0f);

        level.method_33596(null, class_5712.field_28166, pos);
        // The block is replaced last, after the sounds, particles and game event have been issued
        // at pos.
        level.method_8501(pos, AddonBlock.THOLIN_MUD.method_9564());

        return true;
    }
}
