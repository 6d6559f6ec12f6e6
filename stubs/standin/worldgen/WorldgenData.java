// Stand-in for the host's data-pack loading of worldgen entries: builds biomes, dimension types, noise settings, level stems,
// configured features and configured carvers from their JSON, decoding configs with the registered codecs.
package standin.worldgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2874;
import net.minecraft.class_2922;
import net.minecraft.class_2939;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3754;
import net.minecraft.class_4766;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class WorldgenData {
    static {
        new class_4766(java.util.List.of()); // registers minecraft:multi_noise
    }

    private WorldgenData() {
    }

    /** The value for an entry of the registry whose path is {@code registry}, or null when this loader has no such kind. */
    public static Object fromJson(String registry, JsonObject json) {
        switch (registry) {
            case "worldgen/biome":
                // The game's biome codec also requires effects, spawners, features and carvers;
                // this stub reads only these two fields and ignores the rest.
                return new class_1959(json.get("temperature").getAsFloat(), json.get("has_precipitation").getAsBoolean());
            case "dimension_type":
                return new class_2874(json.get("has_skylight").getAsBoolean(), json.get("ultrawarm").getAsBoolean(),
                        json.get("min_y").getAsInt(), json.get("height").getAsInt());
            case "dimension": {
                class_2960 type = new class_2960(json.get("type").getAsString());
                class_6880<class_2874> typeHolder = class_5455.standinShared().<class_2874>method_30530(class_7924.field_41241)
                        .method_40264(class_5321.method_29179(class_7924.field_41241, type)).orElseThrow(() -> new IllegalStateException("Unknown dimension type " + type));
                // The generator's type is never read, so every dimension gets a noise generator
                // here, whereas the game picks the generator from that type (for example flat or
                // debug).
                JsonObject generator = json.getAsJsonObject("generator");
                class_2960 settings = new class_2960(generator.get("settings").getAsString());
                class_6880<class_5284> settingsHolder = class_5455.standinShared().<class_5284>method_30530(class_7924.field_41243)
                        .method_40264(class_5321.method_29179(class_7924.field_41243, settings)).orElseThrow(() -> new IllegalStateException("Unknown noise settings " + settings));
                class_1966 biomeSource = decode(class_1966.field_24713, generator.get("biome_source"));
                return new class_5363(typeHolder, new class_3754(biomeSource, settingsHolder));
            }
            case "worldgen/noise_settings":
                return NoiseSettingsData.fromJson(json);
            case "worldgen/configured_feature":
                return feature(class_7923.field_41144.method_10223(new class_2960(json.get("type").getAsString())), json);
            case "worldgen/configured_carver":
                return carver(class_7923.field_41143.method_10223(new class_2960(json.get("type").getAsString())), json);
            default:
                return null;
        }
    }

    private static <C extends net.minecraft.class_3037> class_2975<C, class_3031<C>> feature(class_3031<C> feature, JsonObject json) {
        if (feature == null) {
            throw new IllegalStateException("Unknown feature " + json.get("type"));
        }
        return new class_2975<>(feature, decode(feature.standinCodec(), json.get("config")));
    }

    private static <C extends net.minecraft.class_5871> class_2922<C> carver(class_2939<C> carver, JsonObject json) {
        if (carver == null) {
            throw new IllegalStateException("Unknown carver " + json.get("type"));
        }
        return new class_2922<>(carver, decode(carver.standinCodec(), json.get("config")));
    }

    private static <T> T decode(Codec<T> codec, JsonElement json) {
        return codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, error -> {
            throw new IllegalStateException(error);
        });
    }
}
