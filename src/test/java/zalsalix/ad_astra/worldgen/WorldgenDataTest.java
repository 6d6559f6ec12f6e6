package zalsalix.ad_astra.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2874;
import net.minecraft.class_2922;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.worldgen.titan.caves.TitanCaveCarvers;

/** The Titan dimension, its type, the biomes the code names and a configured feature for each feature type load. */
class WorldgenDataTest {
    /**
     * Each name must be registered as zalsalix:<name> and have
     * data/zalsalix/worldgen/biome/<name>.json on the test classpath.
     */
    private static final List<String> BIOMES = List.of("titanian_plain", "dark_desert", "titanium_sea", "titanium_river", "chemical_caves",
            "deep_chemical_caves", "venus_sulfur_caves", "glacio_deep_caves");

    /**
     * A resource that is not found makes the reader constructor throw, so the test errors there
     * instead of failing an assertion.
     */
    private static JsonObject json(String path) {
        return JsonParser.parseReader(new InputStreamReader(WorldgenDataTest.class.getClassLoader().getResourceAsStream(path),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    void everyFeatureTypeHasAConfiguredFeatureAndTheBiomesNameOnlyLoadableEntries() {
        class_2378<class_2975<?, ?>> configured = class_5455.standinShared().method_30530(class_7924.field_41239);
        // Pinned to nine, so adding or dropping a type fails here until the name list below is
        // updated.
        long types = class_7923.field_41144.method_10235().stream().filter(id -> id.method_12836().equals("zalsalix")).count();
        assertEquals(9, types);
        for (String name : List.of("venus_stone_slag", "organic_crystal", "titan_boulder", "saltpeter_spike", "titan_crater",
                "moon_small_crater", "mars_small_crater", "titan_dark_desert_surface", "titan_sea_floor")) {
            assertNotNull(configured.method_10223(new class_2960("zalsalix", name)), name);
        }
        // Maps each zalsalix configured feature to its type's id and counts the distinct ones;
        // with nine types but configured features of only eight, this gives 8 and fails.
        assertEquals(types, configured.method_10235().stream().filter(id -> id.method_12836().equals("zalsalix"))
                .map(id -> class_7923.field_41144.method_10221(configured.method_10223(id).comp_332())).distinct().count());

        class_2378<class_1959> biomes = class_5455.standinShared().method_30530(class_7924.field_41236);
        class_2378<class_2922<?>> carvers = class_5455.standinShared().method_30530(class_7924.field_41238);
        for (String name : BIOMES) {
            assertNotNull(biomes.method_10223(new class_2960("zalsalix", name)), name);
            JsonObject biome = json("data/zalsalix/worldgen/biome/" + name + ".json");
            // features holds one array per generation step; each entry is a placed-feature id
            // whose own file names the configured feature.
            for (JsonElement step : biome.getAsJsonArray("features")) {
                for (JsonElement placed : step.getAsJsonArray()) {
                    class_2960 id = new class_2960(placed.getAsString());
                    // The id's namespace picks the data folder and its path picks the file, so
                    // minecraft:x is read from data/minecraft/worldgen/placed_feature/x.json.
                    JsonObject placedJson = json("data/" + id.method_12836() + "/worldgen/placed_feature/" + id.method_12832() + ".json");
                    assertNotNull(configured.method_10223(new class_2960(placedJson.get("feature").getAsString())), name + " lists " + id);
                }
            }
            for (var carverList : biome.getAsJsonObject("carvers").entrySet()) {
                for (JsonElement carver : carverList.getValue().getAsJsonArray()) {
                    class_2922<?> value = carvers.method_10223(new class_2960(carver.getAsString()));
                    // Every carver listed, under any key, must have comp_330 equal to the Titan
                    // chemical cave carver.
                    assertEquals(TitanCaveCarvers.TITAN_CHEMICAL_CAVE_NETWORK, value.comp_330(), name);
                }
            }
        }
        assertTrue(json("data/zalsalix/worldgen/biome/titanian_plain.json").getAsJsonObject("carvers").has("air"));

        class_2874 titanType = class_5455.standinShared().<class_2874>method_30530(class_7924.field_41241).method_10223(new class_2960("zalsalix", "titan"));
        class_3218 titan = StandInServer.level("zalsalix:titan");
        assertEquals(titanType.comp_651(), titan.method_31607());
    }
}
