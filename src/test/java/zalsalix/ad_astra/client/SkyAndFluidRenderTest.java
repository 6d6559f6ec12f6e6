/*
 * Holds three render checks. In the sky check, a moon PlanetRenderer yields a sunrise colour from
 * method_28109 and one renderSunrise call per renderSky, while moon_orbit yields null and no call.
 * In the cloud check, drawing clouds for the overworld leaves a texture other than Titan's in
 * shader slot 0, and drawing them for Titan binds Titan's cloud texture. In the fluid check,
 * Sodium's FluidRenderer runs over three preset vertices on a recording quad. For liqxene the
 * first two vertices get UVs from the quad's sprite and the third keeps its own, while water
 * leaves all three unchanged.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.blaze3d.systems.RenderSystem;
import earth.terrarium.adastra.client.dimension.ModDimensionSpecialEffects;
import earth.terrarium.adastra.client.dimension.ModSkyRenderer;
import earth.terrarium.adastra.client.dimension.PlanetRenderer;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadViewMutable;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;
import net.minecraft.class_1058;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.minecraft.class_7924;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherHelper;

/** Orbit skies have no sunrise, Titan draws its own clouds, and Sodium's liqxene quads get still-sprite UVs. */
class SkyAndFluidRenderTest {
    private static class_5321<class_1937> key(String id) {
        // Builds a key in the class_7924.field_41223 registry from a namespaced id string such as
        // "ad_astra:moon".
        return class_5321.method_29179(class_7924.field_41223, new class_2960(id));
    }

    /** Counts the sunrise draws renderSky makes. */
    private static final class CountingSky extends ModSkyRenderer {
        /**
         * The counter rises only when renderSky calls the overridden renderSunrise, so it counts
         * exactly those calls and nothing is drawn.
         */
        int sunrises;

        CountingSky(class_5321<class_1937> dimension) {
            // The three flags are the same for every dimension used, so only the dimension key
            // decides the outcome.
            super(new PlanetRenderer(dimension, false, true, false));
        }

        @Override
        public void renderSunrise(class_287 buffer, class_638 level, float partialTick, class_4587 poseStack, float[] sunriseColor) {
            sunrises++;
        }
    }

    private static int sunrises(String dimension) {
        CountingSky sky = new CountingSky(key(dimension));
        // The level is built from the same key as the renderer, so the two agree on the dimension.
        // The last argument is the sunrise colour passed in.
        sky.renderSky(new class_638(key(dimension)), 0.0F, new class_4587(), new float[]{1, 1, 1, 1});
        return sky.sunrises;
    }

    @Test
    void orbitSkiesHaveNoSunrise() {
        // Both method_28109 calls get the same 0.25 and 0.0, so their results differ only by
        // dimension.
        float dusk = 0.25F;
        assertNotNull(new ModDimensionSpecialEffects(new PlanetRenderer(key("ad_astra:moon"), false, true, false)).method_28109(dusk, 0.0F));
        assertNull(new ModDimensionSpecialEffects(new PlanetRenderer(key("ad_astra:moon_orbit"), false, true, false)).method_28109(dusk, 0.0F));
        assertEquals(1, sunrises("ad_astra:moon"));
        assertEquals(0, sunrises("ad_astra:moon_orbit"));
    }

    @Test
    void titanDrawsItsOwnClouds() {
        class_761 renderer = new class_761(class_310.method_1551());
        // Binding the vanilla cloud texture first makes the first assertion show that the
        // overworld draw did not switch to Titan's texture.
        RenderSystem.setShaderTexture(0, new class_2960("minecraft", "textures/environment/clouds.png"));
        renderer.method_3244(new class_638(key("minecraft:overworld")));
        renderer.method_3259(new class_4587(), new Matrix4f(), 0.0F, 0.0, 0.0, 0.0);
        assertNotEquals(TitanWeatherHelper.TITAN_CLOUDS_TEXTURE, RenderSystem.getShaderTextureId(0));
        // The same renderer is reused. method_3244 switches it to a Titan level, and the next
        // cloud draw must leave Titan's texture in slot 0.
        renderer.method_3244(new class_638(key("zalsalix:titan")));
        renderer.method_3259(new class_4587(), new Matrix4f(), 0.0F, 0.0, 0.0, 0.0);
        assertEquals(TitanWeatherHelper.TITAN_CLOUDS_TEXTURE, RenderSystem.getShaderTextureId(0));
    }

    /** A quad that keeps its sprite and the UVs written to it. */
    private static final class Quad implements ModelQuadViewMutable {
        /**
         * The quad starts on the flowing liqxene sprite. The renderer can replace it through
         * setSprite, and the expected UVs are computed from whichever sprite it ends on.
         */
        class_1058 sprite = new class_1058(new class_2960("zalsalix", "block/liqxene_flow"));
        /**
         * Each array has four entries but only three vertices are given, so index 3 is never
         * written and stays 0.
         */
        final float[] u = new float[4];
        final float[] v = new float[4];

        public class_1058 getSprite() { return sprite; }
        public void setSprite(class_1058 sprite) { this.sprite = sprite; }
        /**
         * The position setters drop their input, since only the sprite and the UVs are checked.
         */
        public void setX(int i, float x) { }
        public void setY(int i, float y) { }
        public void setZ(int i, float z) { }
        public void setTexU(int i, float u) { this.u[i] = u; }
        public void setTexV(int i, float v) { this.v[i] = v; }
    }

    private static Quad render(class_3610 fluid) {
        FluidRenderer renderer = new FluidRenderer();
        Quad quad = new Quad();
        renderer.quad = quad;
        // A top corner, a west-wall vertex at half height, and a vertex matching neither pattern.
        renderer.vertices = new float[][]{{1, 0.9F, 0, 0.3F, 0.3F}, {0.001F, 0.5F, 1, 0.3F, 0.3F}, {0.5F, 0.5F, 0.5F, 0.3F, 0.3F}};
        renderer.render(null, fluid, class_2338.field_10980, class_2338.field_10980, null);
        return quad;
    }

    @Test
    void sodiumLiqxeneQuadsMapOntoTheStillSprite() {
        Quad liqxene = render(LiqxeneFluid.SOURCE.method_15785());
        class_1058 sprite = liqxene.sprite;
        // Worked case: vertex 0, the top corner, gets u at 16 and v at 0 of the sprite. Vertex 1,
        // the west-wall vertex at half height, gets u at 16 and v at 8. Vertex 2 keeps 0.3, and
        // index 3 stays 0.
        assertArrayEquals(new float[]{sprite.method_4580(16), sprite.method_4580(16), 0.3F, 0}, liqxene.u);
        assertArrayEquals(new float[]{sprite.method_4570(0), sprite.method_4570(8), 0.3F, 0}, liqxene.v);
        Quad water = render(class_3612.field_15910.method_15785());
        // Water's UVs stay at the preset 0.3, so the remapping applies only to liqxene.
        assertArrayEquals(new float[]{0.3F, 0.3F, 0.3F, 0}, water.u);
    }
}
