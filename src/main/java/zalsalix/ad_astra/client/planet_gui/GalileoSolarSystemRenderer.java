/*
 * Adds four outer planets, each with an orbit ring, to the solar-system map screen. register hooks
 * render into Ad Astra's RenderSolarSystemEvent, and render does nothing unless the event's id
 * equals PlanetConstants.SOLAR_SYSTEM. It first draws every ring in one batch, then draws each
 * planet sprite on its ring at an angle that grows with time. Both passes read the same
 * OUTER_PLANETS array, so each ring and its planet always share a radius.
 */
package zalsalix.ad_astra.client.planet_gui;

import com.mojang.blaze3d.systems.RenderSystem;

import earth.terrarium.adastra.api.client.events.AdAstraClientEvents;
import earth.terrarium.adastra.client.screens.PlanetsScreen;
import earth.terrarium.adastra.common.constants.PlanetConstants;

import net.minecraft.class_156;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_757;
import net.minecraft.class_7833;

public final class GalileoSolarSystemRenderer {
    private static final int ORBIT_COLOR = 0xFF24327B;
    /**
     * Each entry gives the texture, its pixel size, the drawn size, the ring radius in GUI units
     * from the screen centre, the degrees turned per time unit and the starting angle in degrees.
     */
    private static final OrbitBody[] OUTER_PLANETS = {
            new OrbitBody(new net.minecraft.class_2960("zalsalix", "textures/environment/jupiter.png"), 16, 14.0F, 150.0D, 0.36F, 20.0F),
            new OrbitBody(new net.minecraft.class_2960("zalsalix", "textures/environment/saturn.png"), 32, 22.0F, 180.0D, 0.26F, 130.0F),
            new OrbitBody(new net.minecraft.class_2960("zalsalix", "textures/environment/uran.png"), 32, 14.0F, 210.0D, 0.18F, 245.0F),
            new OrbitBody(new net.minecraft.class_2960("zalsalix", "textures/environment/neptune.png"), 16, 10.0F, 240.0D, 0.12F, 310.0F)
    };

    private GalileoSolarSystemRenderer() {
    }

    public static void register() {
        AdAstraClientEvents.RenderSolarSystemEvent.register(GalileoSolarSystemRenderer::render);
    }

    private static void render(class_332 graphics, class_2960 solarSystem, int width, int height) {
        if (!PlanetConstants.SOLAR_SYSTEM.equals(solarSystem)) {
            return;
        }

        drawOrbits(width, height);

        // Dividing by 100 sets the unit that each body's speed is measured against in drawPlanet.
        float time = class_156.method_658() / 100f;

        for (OrbitBody body : OUTER_PLANETS) {
            drawPlanet(graphics, width, height, body, time);
        }
    }

    private static void drawOrbits(int width, int height) {
        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_1349();
        // The shader and vertex format are set before begin, so every vertex that drawCircle
        // writes for the loop below matches them.
        RenderSystem.setShader(class_757::method_34540);
        buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);

        for (OrbitBody body : OUTER_PLANETS) {
            PlanetsScreen.drawCircle(buffer, width / 2d, height / 2d, body.orbitRadius(), 75, ORBIT_COLOR);
        }

        // Submits all four rings together once the loop has filled the buffer.
        tesselator.method_1350();
    }

    private static void drawPlanet(class_332 graphics, int width, int height, OrbitBody body, float time) {
        // For example, with time 100 Saturn sits at 100 * 0.26 + 130 = 156 degrees.
        float angle = time * body.speed() + body.phase();
        float size = body.renderSize();
        // Maps texture pixels to GUI units; Saturn's 32-pixel texture drawn at 22 units gives
        // 0.6875.
        float scale = size / body.textureSize();

        graphics.method_51448().method_22903();
        // The pose is moved to the screen centre before rotating, so the rotation turns about the
        // same centre the rings use.
        graphics.method_51448().method_46416(width / 2f, height / 2f, 0.0F);
        graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(angle));
        // Because this shift comes after the rotation, the sprite lands on its ring at
        // orbitRadius; taking off half the size centres it on the ring line.
        graphics.method_51448().method_46416((float) body.orbitRadius() - size / 2f, -size / 2f, 0.0F);
        graphics.method_51448().method_22905(scale, scale, 1.0F);
        graphics.method_25290(body.texture(), 0, 0, 0.0F, 0.0F, body.textureSize(), body.textureSize(), body.textureSize(), body.textureSize());
        // Popping restores the shared pose so the next planet starts from the unrotated state.
        graphics.method_51448().method_22909();
    }
}
