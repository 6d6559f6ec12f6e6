/*
 * Resolves Titan's single, dimension-wide weather mode and applies it to blocks. getWeatherMode is
 * the entry point: outside Titan it yields CLEAR. On the client it prefers the mode last received
 * through TitanWeatherSync; otherwise it derives the mode from the level's weather properties. The
 * mode is translated into precipitation types and 0-or-1 rain and thunder levels.
 * tickTitanPrecipitation then grows tholin dust on one random surface column per call during
 * tholin snow, or removes a dust or class_2246.field_10477 block there during methane rain.
 */
package zalsalix.ad_astra.worldgen.titan.weather;

import zalsalix.ad_astra.register.AddonBlock;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5321;

public final class TitanWeatherHelper {

    private static final int THOLIN_ACCUMULATION_CHANCE = 80;

    public static final class_2960 TITAN_DIMENSION_ID = new class_2960("zalsalix", "titan");

    public static final class_2960 THOLIN_SNOW_TEXTURE = new class_2960("zalsalix", "textures/environment/tholin_snow.png");
    public static final class_2960 METHANE_RAIN_TEXTURE = new class_2960("zalsalix", "textures/environment/methane_rain.png");
    public static final class_2960 TITAN_CLOUDS_TEXTURE = new class_2960("zalsalix", "textures/environment/titan_clouds.png");

    private TitanWeatherHelper() {
    }

    public static boolean isTitan(class_1937 level) {
        // Both overloads treat null as not Titan, so a level or key can be passed without checking
        // it first.
        return level != null && isTitan(level.method_27983());
    }

    public static boolean isTitan(class_5321<class_1937> dimension) {
        return dimension != null && TITAN_DIMENSION_ID.equals(dimension.method_29177());
    }

    public static TitanWeatherMode getWeatherMode(class_1937 level) {
        if (!isTitan(level)) {
            return TitanWeatherMode.CLEAR;
        }
        // On the client, a null synced mode means no packet has been stored or it was cleared, so
        // the level-based fallback is used.
        if (level.method_8608()) {
            TitanWeatherMode syncedMode = TitanWeatherSync.getClientWeatherMode();
            if (syncedMode != null) {
                return syncedMode;
            }
            return getClientWeatherMode(level);
        }
        return getServerWeatherMode(level);
    }

    public static class_1959.class_1963 getTitanPrecipitation(class_1937 level) {
        // A switch expression over the enum must cover every constant, so adding a
        // TitanWeatherMode constant fails to compile until it gets a case here.
        return switch (getWeatherMode(level)) {
            case CLEAR -> class_1959.class_1963.field_9384;
            case THOLIN_SNOW -> class_1959.class_1963.field_9383;
            case METHANE_RAIN -> class_1959.class_1963.field_9382;
        };
    }

    public static boolean hasTitanPrecipitation(class_1937 level) {
        return getWeatherMode(level).hasPrecipitation();
    }

    public static boolean isRaining(TitanWeatherMode mode) {
        return mode.hasPrecipitation();
    }

    public static float getRainLevel(TitanWeatherMode mode) {
        // Only 0 or 1, with no gradient; thunder is 1 for methane rain alone, so tholin snow
        // reports rain without thunder.
        return mode.hasPrecipitation() ? 1.0F : 0.0F;
    }

    public static float getThunderLevel(TitanWeatherMode mode) {
        return mode.isMethaneRain() ? 1.0F : 0.0F;
    }

    public static class_1959.class_1963 resolvePrecipitation(class_1937 level, class_1959 biome, class_2338 pos) {
        if (!isTitan(level)) {
            return biome.method_48162(pos);
        }
        // On Titan the biome and position are ignored, and every column gets the same type.
        return getTitanPrecipitation(level);
    }

    public static boolean isMethaneRainAt(class_1937 level, class_2338 pos) {
        if (!isTitan(level) || !getWeatherMode(level).isMethaneRain()) {
            return false;
        }
        return isExposedToSky(level, pos);
    }

    public static void tickTitanPrecipitation(class_3218 level, class_2818 chunk) {
        TitanWeatherMode weatherMode = getWeatherMode(level);
        if (weatherMode.isTholinSnow()) {
            // Tholin snow proceeds only when method_43048(THOLIN_ACCUMULATION_CHANCE) returns 0.
            // Methane rain below clears on every call, and CLEAR does nothing.
            if (level.method_8409().method_43048(THOLIN_ACCUMULATION_CHANCE) != 0) {
                return;
            }
            accumulateTholinDust(level, getRandomSurfacePos(level, chunk));
            return;
        }
        if (!weatherMode.isMethaneRain()) {
            return;
        }
        clearThinTholinDust(level, getRandomSurfacePos(level, chunk));
    }

    public static boolean shouldAccumulateTholin(class_3218 level, class_2338 pos) {
        return findTholinAccumulationPos(level, pos) != null;
    }

    private static class_2338 findTholinAccumulationPos(class_3218 level, class_2338 pos) {
        // Y must lie in [method_31607, method_31600); the exclusive upper bound is checked again
        // for the single step up below.
        if (pos.method_10264() < level.method_31607() || pos.method_10264() >= level.method_31600()) {
            return null;
        }

        class_2680 state = level.method_8320(pos);
        if (!isTholinReplaceable(state)) {
            class_2338 above = pos.method_10084();
            if (above.method_10264() >= level.method_31600()) {
                return null;
            }
            pos = above;
            state = level.method_8320(pos);
            if (!isTholinReplaceable(state)) {
                return null;
            }
        }

        // The placement test runs on the default tholin dust state at the chosen position, which
        // is pos or one block higher, never further.
        return AddonBlock.THOLIN_DUST.method_9564().method_26184(level, pos) ? pos : null;
    }

    private static void clearThinTholinDust(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // Both class_2246.field_10477 and tholin dust are removed whole through method_8650,
        // whatever their layer count; any other block stays.
        if (state.method_27852(class_2246.field_10477)) {
            level.method_8650(pos, false);
            return;
        }
        if (!state.method_27852(AddonBlock.THOLIN_DUST)) {
            return;
        }

        level.method_8650(pos, false);
    }

    private static void accumulateTholinDust(class_3218 level, class_2338 pos) {
        class_2338 targetPos = findTholinAccumulationPos(level, pos);
        if (targetPos == null) {
            return;
        }

        class_2680 currentState = level.method_8320(targetPos);
        // Tholin dust counts as replaceable, so a full stack at pos is chosen as the target and
        // then left alone here; dust never spills into the block above. Example: 3 layers become
        // 4, and 8 stays 8.
        if (currentState.method_27852(AddonBlock.THOLIN_DUST)) {
            int layers = currentState.method_11654(class_2488.field_11518);
            if (layers >= 8) {
                return;
            }

            class_2680 nextState = currentState.method_11657(class_2488.field_11518, layers + 1);
            nextState = class_2248.method_9510(nextState, level, targetPos);
            level.method_8501(targetPos, nextState);
            return;
        }

        if (currentState.method_27852(class_2246.field_10477)) {
            // An existing class_2246.field_10477 block is converted in place, keeping its layer
            // count.
            level.method_8501(targetPos, toTholinDustState(currentState));
            return;
        }

        // The remaining replaceable case is air, which gets the default tholin dust state.
        level.method_8501(targetPos, AddonBlock.THOLIN_DUST.method_9564());
    }

    private static boolean isTholinReplaceable(class_2680 state) {
        return state.method_26215() || state.method_27852(AddonBlock.THOLIN_DUST) || state.method_27852(class_2246.field_10477);
    }

    private static boolean isExposedToSky(class_1937 level, class_2338 pos) {
        if (!level.method_8311(pos)) {
            return false;
        }

        // Both checks must pass. With the heightmap top at Y 70, pos at Y 70 or above passes and
        // pos at 69 fails.
        return level.method_8598(class_2902.class_2903.field_13197, pos)
                .method_10264() <= pos.method_10264();
    }

    private static TitanWeatherMode getClientWeatherMode(class_1937 level) {
        if (!level.method_8401().method_156()) {
            return TitanWeatherMode.CLEAR;
        }
        // The client fallback picks methane rain when method_8478(1.0F) is above zero, while the
        // server path reads method_203 from the level properties.
        return level.method_8478(1.0F) > 0.0F
                ? TitanWeatherMode.METHANE_RAIN
                : TitanWeatherMode.THOLIN_SNOW;
    }

    private static TitanWeatherMode getServerWeatherMode(class_1937 level) {
        if (!level.method_8401().method_156()) {
            return TitanWeatherMode.CLEAR;
        }
        return level.method_8401().method_203()
                ? TitanWeatherMode.METHANE_RAIN
                : TitanWeatherMode.THOLIN_SNOW;
    }

    private static class_2338 getRandomSurfacePos(class_3218 level, class_2818 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        // One random position is derived by method_8536 from the chunk's start X and Z and the
        // value 15. It is then lifted to the heightmap top of its column, so later steps act at
        // the surface.
        class_2338 randomPos = level.method_8536(chunkPos.method_8326(), 0, chunkPos.method_8328(), 15);
        return level.method_8598(class_2902.class_2903.field_13197, randomPos);
    }

    public static class_2680 asSnowState(class_2680 state) {
        // Non-dust states come back unchanged; dust maps to the default class_2246.field_10477
        // state with the same layer count.
        if (!state.method_27852(AddonBlock.THOLIN_DUST)) {
            return state;
        }
        return class_2246.field_10477.method_9564().method_11657(
                class_2488.field_11518,
                state.method_11654(class_2488.field_11518)
        );
    }

    public static class_2680 toTholinDustState(class_2680 state) {
        // A state without the layer property becomes 1 layer; other counts are clamped to 1
        // through 8, so 5 stays 5.
        int layers = state.method_28498(class_2488.field_11518) ? state.method_11654(class_2488.field_11518) : 1;
        return AddonBlock.THOLIN_DUST.method_9564().method_11657(
                class_2488.field_11518,
                class_3532.method_15340(layers, 1, 8)
        );
    }

    public static boolean isTholinDust(class_2680 state) {
        return state.method_27852(AddonBlock.THOLIN_DUST);
    }
}
