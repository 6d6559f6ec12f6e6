/*
 * Fixed lookup from item to anti-radiation effect. applyIfMedicine looks up stack.method_7909() in
 * MEDICINES and forwards the reduction and tier to RadiationManager.applyMedicine. getReductionRem
 * reads the same table without applying anything.
 */
package zalsalix.ad_astra.util.radiation;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

public final class RadiationConsumableRegistry {
    /**
     * Map.of builds an unmodifiable map; each listed item gives a reduction in rem, and all use
     * tier 1.
     */
    private static final Map<class_1792, ConsumableMedicine> MEDICINES = Map.of(
            class_1802.field_20417, new ConsumableMedicine(0.10, 1),
            class_1802.field_8551, new ConsumableMedicine(0.02, 1),
            class_1802.field_8209, new ConsumableMedicine(0.005, 1),
            class_1802.field_8509, new ConsumableMedicine(0.01, 1),
            class_1802.field_8429, new ConsumableMedicine(0.005, 1),
            class_1802.field_8373, new ConsumableMedicine(0.01, 1)
    );

    private RadiationConsumableRegistry() {
    }

    public static void applyIfMedicine(class_1799 stack, class_3222 player) {
        ConsumableMedicine medicine = MEDICINES.get(stack.method_7909());
        // Items not in the table are ignored.
        if (medicine == null) {
            return;
        }

        RadiationManager.applyMedicine(player, medicine.reductionRem(), medicine.tier());
    }

    public static double getReductionRem(class_1799 stack) {
        ConsumableMedicine medicine = MEDICINES.get(stack.method_7909());
        // Returns 0.0 for items not in the table.
        return medicine == null ? 0.0 : medicine.reductionRem();
    }

    public record ConsumableMedicine(double reductionRem, int tier) {
    }
}
