/*
 * Maps machine block entity classes to fixed hopper slot rules, filled once in the static
 * initializer. Lookup uses the exact runtime class, so a subclass of a registered class finds no
 * rule and getRule returns null.
 */
package zalsalix.ad_astra.util.hopper_fix;

import earth.terrarium.adastra.common.blockentities.base.ContainerMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CoalGeneratorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CompressorBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.CryoFreezerBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.EtrionicBlastFurnaceBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.FuelRefineryBlockEntity;
import earth.terrarium.adastra.common.blockentities.machines.OxygenLoaderBlockEntity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_2350;

public final class HopperFixRegistry {
    /**
     * Class objects compare by identity, so an IdentityHashMap matches the same keys equals would.
     */
    private static final Map<Class<?>, HopperFixRule> RULES = new IdentityHashMap<>();

    static {
        // The first array lists input slots and the second output slots, and the two-argument
        // constructor supplies the default input side. CoalGeneratorBlockEntity has no output
        // slots.
        register(CompressorBlockEntity.class, new HopperFixRule(new int[] {1}, new int[] {2}));
        register(CoalGeneratorBlockEntity.class, new HopperFixRule(new int[] {1}, new int[0]));
        register(EtrionicBlastFurnaceBlockEntity.class, new HopperFixRule(new int[] {1, 2, 3, 4}, new int[] {5, 6, 7, 8}));
        register(FuelRefineryBlockEntity.class, new HopperFixRule(new int[] {1, 3}, new int[] {2, 4}));
        register(OxygenLoaderBlockEntity.class, new HopperFixRule(new int[] {1, 3}, new int[] {2, 4}));
        // CryoFreezerBlockEntity takes input from four listed sides instead of the single default
        // side.
        register(
                CryoFreezerBlockEntity.class,
                new HopperFixRule(
                        new int[] {1, 2},
                        new int[] {3},
                        new class_2350[] {class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}
                )
        );
    }

    private HopperFixRegistry() {
    }

    public static HopperFixRule getRule(ContainerMachineBlockEntity blockEntity) {
        return RULES.get(blockEntity.getClass());
    }

    /**
     * Registering the same class again replaces the earlier rule.
     */
    private static void register(Class<?> blockEntityClass, HopperFixRule rule) {
        RULES.put(blockEntityClass, rule);
    }
}
