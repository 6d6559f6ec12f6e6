// Stand-in for Minecraft's LootManager (intermediary class_60): loads Ad Astra's built-in moon dungeon chest tables
// (one pool each) and fires Fabric's LootTableEvents.MODIFY for each, as the host does when it loads loot tables.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;

public class class_60 {
    private static final List<class_2960> BUILTIN = List.of(new class_2960("ad_astra", "chests/dungeon/moon/dungeon_chest"),
            new class_2960("ad_astra", "chests/dungeon/moon/large_dungeon_chest"));
    private final Map<class_2960, class_52.class_53> tables = new LinkedHashMap<>();

    public class_60() {
        class_3300 resources = new class_3300() { };
        for (class_2960 id : BUILTIN) {
            class_52.class_53 table = new class_52.class_53();
            table.pools.add(new class_55.class_56());
            LootTableEvents.MODIFY.invoker().modifyLootTable(resources, this, id, table, LootTableSource.MOD);
            tables.put(id, table);
        }
    }

    // Stand-in only: the loaded table (its builder) by id, or null.
    public class_52.class_53 standinTable(class_2960 id) { return tables.get(id); }
}
