// Stand-in for the host's decoding of noise settings (data/<ns>/worldgen/noise_settings/): keeps the default block and fluid and the
// sea level, and checks every field and id the noise shape, noise router and surface rule name; the stand-in builds no terrain
// from noise, so the router and the surface rule are checked, not kept. Only the kinds the shipped data names are decoded.
package standin.worldgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.List;
import java.util.Set;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5284;
import net.minecraft.class_7923;

final class NoiseSettingsData {
    // The density functions the host registers itself (worldgen/density_function), by path under minecraft.
    private static final Set<String> HOST_DENSITY_FUNCTIONS = Set.of("zero", "y", "shift_x", "shift_z", "overworld/base_3d_noise",
            "nether/base_3d_noise", "end/base_3d_noise", "end/sloped_cheese", "overworld/continents", "overworld/erosion", "overworld/ridges",
            "overworld/ridges_folded", "overworld/offset", "overworld/factor", "overworld/jaggedness", "overworld/depth", "overworld/sloped_cheese",
            "overworld_large_biomes/continents", "overworld_large_biomes/erosion", "overworld_large_biomes/offset", "overworld_large_biomes/factor",
            "overworld_large_biomes/jaggedness", "overworld_large_biomes/depth", "overworld_large_biomes/sloped_cheese", "overworld_amplified/offset",
            "overworld_amplified/factor", "overworld_amplified/jaggedness", "overworld_amplified/depth", "overworld_amplified/sloped_cheese",
            "overworld/caves/spaghetti_roughness_function", "overworld/caves/entrances", "overworld/caves/noodle", "overworld/caves/pillars",
            "overworld/caves/spaghetti_2d_thickness_modulator", "overworld/caves/spaghetti_2d");
    private static final List<String> ROUTER = List.of("barrier", "fluid_level_floodedness", "fluid_level_spread", "lava", "temperature",
            "vegetation", "continents", "erosion", "depth", "ridges", "initial_density_without_jaggedness", "final_density", "vein_toggle",
            "vein_ridged", "vein_gap");

    private NoiseSettingsData() {
    }

    static class_5284 fromJson(JsonObject json) {
        // These flags, like the noise sizes below, are only checked for their type and then
        // dropped, whereas the game keeps them in its generator settings.
        for (String flag : List.of("disable_mob_generation", "aquifers_enabled", "ore_veins_enabled", "legacy_random_source")) {
            field(json, flag).getAsBoolean();
        }
        JsonObject noise = field(json, "noise").getAsJsonObject();
        for (String size : List.of("min_y", "height", "size_horizontal", "size_vertical")) {
            field(noise, size).getAsInt();
        }
        JsonObject router = field(json, "noise_router").getAsJsonObject();
        for (String name : ROUTER) {
            densityFunction(field(router, name));
        }
        // Only checked to be an array; the game decodes each entry as a point of climate
        // parameters.
        field(json, "spawn_target").getAsJsonArray();
        rule(field(json, "surface_rule").getAsJsonObject());
        return new class_5284(state(field(json, "default_block")), state(field(json, "default_fluid")), field(json, "sea_level").getAsInt());
    }

    private static JsonElement field(JsonObject json, String name) {
        if (!json.has(name)) {
            throw new IllegalStateException("No field " + name + " in " + json);
        }
        return json.get(name);
    }

    // A constant, or a density function of the host by id.
    private static void densityFunction(JsonElement json) {
        // The game also accepts an inline density function object here, and any id in the
        // density_function registry, including ones a data pack adds. This stub accepts only a
        // number or one of the listed minecraft ids and fails on anything else.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return;
        }
        class_2960 id = new class_2960(json.getAsString());
        if (!id.method_12836().equals("minecraft") || !HOST_DENSITY_FUNCTIONS.contains(id.method_12832())) {
            throw new IllegalStateException("Unknown density function " + id);
        }
    }

    private static String type(JsonObject json) {
        return new class_2960(field(json, "type").getAsString()).toString();
    }

    private static void rule(JsonObject json) {
        switch (type(json)) {
            case "minecraft:sequence" -> field(json, "sequence").getAsJsonArray().forEach(rule -> rule(rule.getAsJsonObject()));
            case "minecraft:condition" -> {
                condition(field(json, "if_true").getAsJsonObject());
                rule(field(json, "then_run").getAsJsonObject());
            }
            case "minecraft:block" -> state(field(json, "result_state"));
            default -> throw new IllegalStateException("Unknown surface rule " + json.get("type"));
        }
    }

    private static void condition(JsonObject json) {
        switch (type(json)) {
            case "minecraft:vertical_gradient" -> {
                new class_2960(field(json, "random_name").getAsString());
                anchor(field(json, "true_at_and_below").getAsJsonObject());
                anchor(field(json, "false_at_and_above").getAsJsonObject());
            }
            case "minecraft:stone_depth" -> {
                field(json, "offset").getAsInt();
                field(json, "add_surface_depth").getAsBoolean();
                field(json, "secondary_depth_range").getAsInt();
                if (!List.of("floor", "ceiling").contains(field(json, "surface_type").getAsString())) {
                    throw new IllegalStateException("Unknown surface type " + json.get("surface_type"));
                }
            }
            case "minecraft:y_above" -> {
                anchor(field(json, "anchor").getAsJsonObject());
                field(json, "surface_depth_multiplier").getAsInt();
                field(json, "add_stone_depth").getAsBoolean();
            }
            default -> throw new IllegalStateException("Unknown surface condition " + json.get("type"));
        }
    }

    // A height: absolute, above the bottom or below the top.
    private static void anchor(JsonObject json) {
        String kind = json.keySet().stream().findFirst().orElse("");
        if (json.size() != 1 || !List.of("absolute", "above_bottom", "below_top").contains(kind)) {
            throw new IllegalStateException("Unknown vertical anchor " + json);
        }
        json.get(kind).getAsInt();
    }

    private static class_2680 state(JsonElement json) {
        class_2960 id = new class_2960(field(json.getAsJsonObject(), "Name").getAsString());
        if (!class_7923.field_41175.method_10250(id)) {
            throw new IllegalStateException("Unknown block " + id);
        }
        return class_2680.field_24734.parse(JsonOps.INSTANCE, json).getOrThrow(false, error -> {
            throw new IllegalStateException(error);
        });
    }
}
