// Stand-in for Ad Astra's ModEntityTypes: the Ad Astra mobs and rover the add-on compares against.
package earth.terrarium.adastra.common.registry;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import com.teamresourceful.resourcefullib.common.registry.ResourcefulRegistry;
import earth.terrarium.adastra.common.entities.mob.GlacianRam;
import earth.terrarium.adastra.common.entities.mob.SulfurCreeper;
import earth.terrarium.adastra.common.entities.vehicles.Rover;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7923;

/**
 * Registers only these three types, unlike Ad Astra, which also registers its other mobs, such as
 * lunarians and pygros, and its rockets.
 */
public final class ModEntityTypes {
    public static final ResourcefulRegistry<class_1299<?>> ENTITY_TYPES = new ResourcefulRegistry<>(class_7923.field_41177, "ad_astra");

    public static final RegistryEntry<class_1299<SulfurCreeper>> SULFUR_CREEPER = ENTITY_TYPES.register("sulfur_creeper",
            () -> class_1299.class_1300.method_5903(SulfurCreeper::new, class_1311.field_6302).method_17687(0.6F, 1.7F).method_5905("ad_astra:sulfur_creeper"));
    public static final RegistryEntry<class_1299<GlacianRam>> GLACIAN_RAM = ENTITY_TYPES.register("glacian_ram",
            () -> class_1299.class_1300.method_5903(GlacianRam::new, class_1311.field_6294).method_17687(0.9F, 1.3F).method_5905("ad_astra:glacian_ram"));
    public static final RegistryEntry<class_1299<Rover>> TIER_1_ROVER = ENTITY_TYPES.register("tier_1_rover",
            () -> class_1299.class_1300.<Rover>method_5903(Rover::new, class_1311.field_17715).method_17687(3.0F, 2.0F).method_5905("ad_astra:tier_1_rover"));

    private ModEntityTypes() {
    }

    public static void init() {
    }
}
