// Stand-in for Ad Astra's common entry: registers Ad Astra's own content (ad_astra:<name>) once, before the add-on's.
package earth.terrarium.adastra;

import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;
import earth.terrarium.adastra.common.registry.ModBlocks;
import earth.terrarium.adastra.common.registry.ModEntityTypes;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.adastra.common.registry.ModItems;
import earth.terrarium.adastra.common.registry.ModMenus;

public final class AdAstra {
    public static final String MOD_ID = "ad_astra";
    private static boolean initialized;

    private AdAstra() {
    }

    // Safe to call many times; the stand-in calls it from the first Botarium/Ad Astra class the add-on touches.
    public static void init() {
        if (initialized) return;
        initialized = true;
        ModFluids.init();
        ModBlocks.init();
        ModItems.init();
        ModBlockEntityTypes.init();
        ModEntityTypes.init();
        ModMenus.init();
    }
}
