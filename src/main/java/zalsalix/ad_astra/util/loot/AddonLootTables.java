/*
 * Hooks Fabric's loot table modify event to add PLUTEX entries to two Ad Astra moon dungeon chest
 * tables, with a larger weight and count range in the large chest.
 */
package zalsalix.ad_astra.util.loot;

import zalsalix.ad_astra.register.AddonItem;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_141;
import net.minecraft.class_2960;
import net.minecraft.class_5662;
import net.minecraft.class_77;
import net.minecraft.class_85;

public final class AddonLootTables {
    private static final class_2960 AD_ASTRA_DUNGEON_CHEST =
        new class_2960("ad_astra", "chests/dungeon/moon/dungeon_chest");
    private static final class_2960 AD_ASTRA_LARGE_DUNGEON_CHEST =
        new class_2960("ad_astra", "chests/dungeon/moon/large_dungeon_chest");

    private AddonLootTables() {
    }

    public static void register() {
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // Tables that do not come from a built-in source, such as data pack replacements, are
            // left untouched.
            if (!source.isBuiltin()) {
                return;
            }

            if (AD_ASTRA_DUNGEON_CHEST.equals(id)) {
                // The entry is added to every pool of the table, with weight 3 and a count range
                // of 1 to 2.
                tableBuilder.modifyPools(pool -> pool.method_351(plutexEntry(3, 1.0F, 2.0F)));
                return;
            }

            if (AD_ASTRA_LARGE_DUNGEON_CHEST.equals(id)) {
                // The large chest gets weight 5 and a count range of 1 to 4.
                tableBuilder.modifyPools(pool -> pool.method_351(plutexEntry(5, 1.0F, 4.0F)));
            }
        });
    }

    /**
     * The weight is relative to the other entries in the same pool, and the count function takes
     * the given min and max range.
     */
    private static class_85.class_86<?> plutexEntry(int weight, float minCount, float maxCount) {
        return class_77.method_411(AddonItem.PLUTEX)
                .method_437(weight)
                .method_438(class_141.method_621(class_5662.method_32462(minCount, maxCount)));
    }
}
