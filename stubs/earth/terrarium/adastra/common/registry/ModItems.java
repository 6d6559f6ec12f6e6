// Stand-in for Ad Astra's ModItems: the Ad Astra items the add-on uses, plus block items for ModBlocks.
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import earth.terrarium.adastra.common.items.EtrionicCapacitorItem;
import earth.terrarium.adastra.common.items.armor.JetSuitItem;
import earth.terrarium.adastra.common.items.vehicles.RoverItem;
import earth.terrarium.botarium.common.registry.fluid.FluidBucketItem;
import earth.terrarium.botarium.common.registry.fluid.FluidData;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_7923;

/**
 * Registers only these few items plus block items, unlike Ad Astra, which also registers its space
 * suits, rockets, ingots and many other items.
 */
public final class ModItems {
    public static final ResourcefulRegistry<class_1792> ITEMS = new ResourcefulRegistry<>(class_7923.field_41178, "ad_astra");

    public static final RegistryEntry<class_1792> ETRIONIC_CAPACITOR = ITEMS.register("etrionic_capacitor", () -> new EtrionicCapacitorItem(new class_1792.class_1793().method_7889(1)));
    public static final RegistryEntry<class_1792> OIL_BUCKET = bucket("oil_bucket", ModFluids.OIL_DATA);
    public static final RegistryEntry<class_1792> FUEL_BUCKET = bucket("fuel_bucket", ModFluids.FUEL_DATA);
    public static final RegistryEntry<class_1792> CRYO_FUEL_BUCKET = bucket("cryo_fuel_bucket", ModFluids.CRYO_FUEL_DATA);
    public static final RegistryEntry<class_1792> ETRIUM_NUGGET = ITEMS.register("etrium_nugget", () -> new class_1792(new class_1792.class_1793()));
    public static final RegistryEntry<class_1792> JET_SUIT = ITEMS.register("jet_suit", () -> new JetSuitItem(new class_1792.class_1793().method_7889(1)));
    public static final RegistryEntry<class_1792> TIER_1_ROVER = ITEMS.register("tier_1_rover", () -> new RoverItem(() -> ModEntityTypes.TIER_1_ROVER.get(), new class_1792.class_1793().method_7889(1)));

    static {
        for (RegistryEntry<? extends class_2248> block : ModBlocks.BLOCKS.getEntries()) {
            if (!(block.get() instanceof net.minecraft.class_2404)) {
                ITEMS.register(block.getId().method_12832(), () -> new class_1747(block.get(), new class_1792.class_1793()));
            }
        }
    }

    private ModItems() {
    }

    private static RegistryEntry<class_1792> bucket(String name, FluidData data) {
        return ITEMS.register(name, () -> new FluidBucketItem(data, new class_1792.class_1793().method_7889(1).method_7896(class_1802.field_8550)));
    }

    public static void init() {
    }
}
