/*
 * Turns back into ad_astra:venus_stone when used with a held item of type class_1743, dropping one
 * zalsalix:sulfur_slag. Any other held item falls through to the superclass. On the server it
 * drops the slag, swaps the block, emits a class_5712 game event and damages the held stack by 1.
 * Both sides play the sound, and the result comes from class_1269.method_29236 with the client
 * flag.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_7923;

public class VenusStoneSlag extends class_2248 {

    private static final class_2960 VENUS_STONE_ID = new class_2960("ad_astra", "venus_stone");

    private static final class_2960 SULFUR_SLAG_ID = new class_2960("zalsalix", "sulfur_slag");

    public VenusStoneSlag() {
        // Settings are copied from the block registered as ad_astra:venus_stone when this block is
        // constructed, so that block must already be registered by then.
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223((VENUS_STONE_ID))));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);

        if (!(stack.method_7909() instanceof class_1743)) {
            return super.method_9534(state, level, pos, player, hand, hit);
        }

        class_2248 venusStone = class_7923.field_41175.method_10223(VENUS_STONE_ID);

        class_2680 venusState = venusStone.method_9564();

        // An air default state ends the use with class_1269.field_5811 before anything changes, so
        // this block is never replaced with air.
        if (venusState.method_26215()) {
            return class_1269.field_5811;
        }

        if (!level.field_9236) {

            class_1799 sulfurSlag = new class_1799(class_7923.field_41178.method_10223(SULFUR_SLAG_ID));

            // When the slag id gives an empty stack the drop is skipped, but the block is still
            // converted.
            if (!sulfurSlag.method_7960()) {
                method_9577((class_3218) level, pos, sulfurSlag);
            }

            // The flag value 11 combines bits 1, 2 and 8.
            level.method_8652(pos, venusState, 11);

            level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43286(player, venusState));

            stack.method_7956(1, player, p -> p.method_20236(hand));
        }

        level.method_8396(player, pos, class_3417.field_14675, class_3419.field_15245, 1.0F, 1.0F);

        return class_1269.method_29236(level.field_9236);
    }
}
