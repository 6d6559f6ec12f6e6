/*
 * Test tube that fills with water. On use it raycasts, and when the targeted block's fluid is
 * water it plays a sound at the player. On the server it also fires the class_174.field_1208
 * criterion and counts a use statistic for this item. It then swaps one tube for a water test tube
 * through class_5328.method_30012; aiming anywhere else passes the use on.
 */
package zalsalix.ad_astra.item.radiation;

import zalsalix.ad_astra.register.AddonItem;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;

public class TestTubeItem extends class_1792 {
    public TestTubeItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The fluid-handling mode given here lets the ray stop on fluid instead of only solid
        // blocks, so the hit can be the water itself.
        class_3965 hitResult = method_7872(level, player, class_3959.class_242.field_1345);

        if (hitResult.method_17783() == class_239.class_240.field_1332 && level.method_8316(hitResult.method_17777()).method_39360(class_3612.field_15910)) {
            level.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14779, class_3419.field_15254, 1.0F, 1.0F);

            class_1799 filledStack = new class_1799(AddonItem.WATER_TEST_TUBE);

            if (!level.method_8608()) {
                if (player instanceof class_3222 serverPlayer) {
                    class_174.field_1208.method_8932(serverPlayer, filledStack);
                }

                player.method_7259(class_3468.field_15372.method_14956(this));
            }

            // The exchanged stack becomes the held result; the boolean passed alongside is the
            // client-side check.
            return class_1271.method_29237(class_5328.method_30012(stack, player, filledStack), level.method_8608());
        }

        return class_1271.method_22430(stack);
    }
}
