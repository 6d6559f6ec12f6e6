/*
 * Tracks filter wear as its own integer under FilterDamage in the stack's tag. The built-in damage
 * is switched off by returning 0 from method_7837. The durability-bar methods read this counter:
 * the bar shows once damage is above zero, its width runs from 13 down toward 0, and its colour
 * comes from the remaining fraction. incrementDamage never goes past maxDurability.
 * setFilterDamage removes the key when given 0 or less, and drops the tag too once it is empty.
 */
package zalsalix.ad_astra.machine.atmospheric_condenser;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

public class FilterItem extends class_1792 {
    private static final String FILTER_DAMAGE_TAG = "FilterDamage";

    private final int maxDurability;

    public FilterItem(int maxDurability, class_1792.class_1793 properties) {
        super(properties);
        this.maxDurability = maxDurability;
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    @Override
    public int method_7837() {
        return 0;
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        return getFilterDamage(stack) > 0;
    }

    @Override
    public int method_31569(class_1799 stack) {
        // Example: maxDurability 10 and damage 4 give round(13 - 5.2), which is 8 of 13 bar units.
        return Math.round(13.0f - getFilterDamage(stack) * 13.0f / maxDurability);
    }

    @Override
    public int method_31571(class_1799 stack) {
        float remaining = getRemainingDurability(stack) / (float) maxDurability;
        // Divides the remaining fraction by 3. For example, 5 of 10 remaining gives about 0.1667.
        // Full durability gives 1/3 and none gives 0.
        return class_3532.method_15369(Math.max(0.0f, remaining) / 3.0f, 1.0f, 1.0f);
    }

    public int getMaxDurability() {
        return maxDurability;
    }

    public int getRemainingDurability(class_1799 stack) {
        return Math.max(0, maxDurability - getFilterDamage(stack));
    }

    public boolean hasDurabilityLeft(class_1799 stack) {
        return getRemainingDurability(stack) > 0;
    }

    public void incrementDamage(class_1799 stack) {
        // Capping at maxDurability stops repeated wear on an exhausted filter from growing the
        // stored value.
        int nextDamage = Math.min(getFilterDamage(stack) + 1, maxDurability);
        setFilterDamage(stack, nextDamage);
    }

    public static int getFilterDamage(class_1799 stack) {
        // A stack with no tag counts as undamaged.
        return stack.method_7985() ? stack.method_7969().method_10550(FILTER_DAMAGE_TAG) : 0;
    }

    public static void setFilterDamage(class_1799 stack, int damage) {
        if (damage <= 0) {
            if (stack.method_7985()) {
                stack.method_7969().method_10551(FILTER_DAMAGE_TAG);
                // Dropping an emptied tag leaves the stack with no tag, the same state
                // getFilterDamage reads as zero damage.
                if (stack.method_7969().method_33133()) {
                    stack.method_7980(null);
                }
            }
            return;
        }

        stack.method_7948().method_10569(FILTER_DAMAGE_TAG, damage);
    }
}
