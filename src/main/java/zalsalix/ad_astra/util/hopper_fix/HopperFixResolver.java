/*
 * Answers sided-inventory queries for registered machines from their HopperFixRule. Each method
 * returns null when the config switch is off or the block entity's class has no rule. Items enter
 * only through the rule's input sides and input slots, and leave only through field_11033 and the
 * output slots.
 */
package zalsalix.ad_astra.util.hopper_fix;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;

import zalsalix.ad_astra.util.config.ZalsaLixConfig;

import net.minecraft.class_1799;
import net.minecraft.class_2350;

public final class HopperFixResolver {
    private HopperFixResolver() {
    }

    /**
     * Input sides are checked first, so a side listed as an input side that is also field_11033
     * exposes input slots. Other sides get an empty array. For example, CompressorBlockEntity gets
     * {1} on field_11036 and {2} on field_11033.
     */
    public static int[] getSlotsForFace(ContainerMachineBlockEntity blockEntity, class_2350 side) {
        HopperFixRule rule = getRule(blockEntity);
        if (rule == null) {
            return null;
        }
        if (contains(rule.inputSides(), side)) {
            return rule.inputSlots();
        }
        if (side == class_2350.field_11033) {
            return rule.outputSlots();
        }
        return new int[0];
    }

    /**
     * Side and slot must both be inputs, and then the machine's own method_5437 has the final say
     * on the stack.
     */
    public static Boolean canPlaceItemThroughFace(ContainerMachineBlockEntity blockEntity, int slot, class_1799 stack, class_2350 side) {
        HopperFixRule rule = getRule(blockEntity);
        if (rule == null) {
            return null;
        }
        if (contains(rule.inputSides(), side) && contains(rule.inputSlots(), slot)) {
            return blockEntity.method_5437(slot, stack);
        }
        return false;
    }

    /**
     * The stack is not consulted; only the side and slot decide.
     */
    public static Boolean canTakeItemThroughFace(ContainerMachineBlockEntity blockEntity, int slot, class_1799 stack, class_2350 side) {
        HopperFixRule rule = getRule(blockEntity);
        if (rule == null) {
            return null;
        }
        return side == class_2350.field_11033 && contains(rule.outputSlots(), slot);
    }

    private static HopperFixRule getRule(ContainerMachineBlockEntity blockEntity) {
        // The config is read on every call, before the registry lookup.
        if (!ZalsaLixConfig.isAdAstraHopperFixEnabled()) {
            return null;
        }
        return HopperFixRegistry.getRule(blockEntity);
    }

    private static boolean contains(int[] slots, int slot) {
        for (int value : slots) {
            if (value == slot) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(class_2350[] sides, class_2350 side) {
        for (class_2350 value : sides) {
            if (value == side) {
                return true;
            }
        }
        return false;
    }
}
