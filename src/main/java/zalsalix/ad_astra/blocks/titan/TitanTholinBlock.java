/*
 * Falling block on class_2346 with settings copied from class_2246.field_10102. After the parent's
 * method_10127 handling, it clears itself at the landing position and drops one class_1799 of four
 * AddonItem.THOLIN_BALL there. Nothing is removed or dropped when level.method_8608() is true.
 */
package zalsalix.ad_astra.blocks.titan;

import zalsalix.ad_astra.register.AddonItem;

import net.minecraft.class_1540;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class TitanTholinBlock extends class_2346 {
    public TitanTholinBlock() {
        super(class_4970.class_2251.method_9630(class_2246.field_10102));
    }

    @Override
    public void method_10127(class_1937 level,
                             class_2338 pos,
                             class_2680 fallingState,
                             class_2680 currentStateInPos,
                             class_1540 fallingEntity) {
        // The parent runs first, while the landed block is still in place; it is removed
        // afterwards.
        super.method_10127(level, pos, fallingState, currentStateInPos, fallingEntity);
        if (level.method_8608()) {
            return;
        }
        // Clears the landed block, so each landing turns the block into items instead of leaving
        // it where it fell.
        level.method_8650(pos, false);
        class_2248.method_9577(level, pos, new class_1799(AddonItem.THOLIN_BALL, 4));
    }
}
