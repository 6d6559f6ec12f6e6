/*
 * Overrides texture coordinates on liqxene quads built by the Sodium FluidRenderer, and @Pseudo
 * lets the mixin be skipped when that class is absent. A HEAD injection on render records whether
 * the fluid is liqxene and caches its first sprite. The redirected setVertex calls inside render
 * read that state to rewrite UVs on vertices recognised as top or side corners. A RETURN injection
 * then clears the state. Because the state lives in instance fields, it holds only between the
 * head and return of one render call on one renderer.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import me.jellysquid.mods.sodium.client.model.quad.ModelQuadViewMutable;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import me.jellysquid.mods.sodium.client.world.WorldSlice;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer", remap = false)
public abstract class SodiumFluidRendererLiqxeneMixin {
    /**
     * isInsetCoordinate accepts 0.00025–0.00175 and 0.99825–0.99975, which is 0.001 or 0.999 plus
     * or minus 0.00075. isBlockEdgeCoordinate accepts values within 0.0001 of 0 or 1. The two
     * windows do not overlap, so no coordinate counts as both inset and edge.
     */
    @Unique
    private static final float ZALSALIX$SODIUM_FACE_OFFSET = 0.001F;
    @Unique
    private static final float ZALSALIX$SODIUM_INSET_EPSILON = 0.00075F;
    @Unique
    private static final float ZALSALIX$SODIUM_EDGE_EPSILON = 0.0001F;

    /**
     * While this is false, zalsalix$fixLiqxeneUv passes every vertex through unchanged.
     */
    @Unique
    private boolean zalsalix$renderingLiqxene;

    /**
     * Holds null when the handler gave no sprite; the redirect then falls back to the quad's own
     * sprite.
     */
    @Unique
    private class_1058 zalsalix$stillSprite;

    /**
     * Static, so each of the three messages is logged at most once per run across all renderer
     * instances.
     */
    @Unique
    private static boolean zalsalix$loggedSodiumHook;

    @Unique
    private static boolean zalsalix$loggedSodiumTopRewrite;

    @Unique
    private static boolean zalsalix$loggedSodiumSideRewrite;

    /**
     * Both fields are overwritten on every call, so nothing from the previous block carries over
     * even if an exception skipped the RETURN hook.
     */
    @Inject(method = "render", at = @At("HEAD"), remap = false)
    private void zalsalix$markLiqxene(WorldSlice world, class_3610 fluidState, class_2338 pos, class_2338 offset, ChunkBuildBuffers buffers, CallbackInfo ci) {
        this.zalsalix$renderingLiqxene = LiqxeneFluidHelper.isLiqxene(fluidState);
        this.zalsalix$stillSprite = null;
        if (this.zalsalix$renderingLiqxene) {
            FluidRenderHandler renderHandler = FluidRenderHandlerRegistry.INSTANCE.get(fluidState.method_15772());
            if (renderHandler != null) {
                class_1058[] sprites = renderHandler.getFluidSprites(world, pos, fluidState);
                // A non-empty array with a null first entry still stores null here, which leads to
                // the same fallback as having no sprite.
                if (sprites != null && sprites.length > 0) {
                    this.zalsalix$stillSprite = sprites[0];
                }
            }
        }
        if (this.zalsalix$renderingLiqxene && !zalsalix$loggedSodiumHook) {
            zalsalix$loggedSodiumHook = true;
            ZalsaLix.LOGGER.info("ZalsaLix: Sodium liqxene UV hook is active.");
        }
    }

    @Inject(method = "render", at = @At("RETURN"), remap = false)
    private void zalsalix$clearLiqxene(WorldSlice world, class_3610 fluidState, class_2338 pos, class_2338 offset, ChunkBuildBuffers buffers, CallbackInfo ci) {
        this.zalsalix$renderingLiqxene = false;
        this.zalsalix$stillSprite = null;
    }

    /**
     * Replaces every matching setVertex call in render. Non-liqxene vertices and unmatched liqxene
     * vertices hand their original arguments to zalsalix$setVertex.
     */
    @Redirect(method = "render", remap = false, at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/render/chunk/compile/pipeline/FluidRenderer;setVertex(Lme/jellysquid/mods/sodium/client/model/quad/ModelQuadViewMutable;IFFFFF)V", remap = false))
    private void zalsalix$fixLiqxeneUv(ModelQuadViewMutable quad, int vertexIndex, float x, float y, float z, float u, float v) {
        if (!this.zalsalix$renderingLiqxene) {
            zalsalix$setVertex(quad, vertexIndex, x, y, z, u, v);
            return;
        }

        class_1058 currentSprite = quad.getSprite();
        class_1058 stillSprite = this.zalsalix$stillSprite != null ? this.zalsalix$stillSprite : currentSprite;
        // Because stillSprite falls back to currentSprite, this is true only when no sprite was
        // cached and the quad has none either.
        if (currentSprite == null && stillSprite == null) {
            zalsalix$setVertex(quad, vertexIndex, x, y, z, u, v);
            return;
        }

        // The top test runs first and needs y above 0.01 with x and z both at a block edge. Side
        // corners, which have one coordinate inset, never qualify. The new u and v come from x and
        // z after method_15363 with bounds 0 and 1, times 16.
        if (zalsalix$isTopVertex(x, y, z)) {
            if (!zalsalix$loggedSodiumTopRewrite) {
                zalsalix$loggedSodiumTopRewrite = true;
                ZalsaLix.LOGGER.info("ZalsaLix: Sodium liqxene top UV rewrite is active.");
            }
            quad.setSprite(stillSprite);
            float fixedU = stillSprite.method_4580(class_3532.method_15363(x, 0.0F, 1.0F) * 16.0F);
            float fixedV = stillSprite.method_4570(class_3532.method_15363(z, 0.0F, 1.0F) * 16.0F);
            zalsalix$setVertex(quad, vertexIndex, x, y, z, fixedU, fixedV);
            return;
        }

        // Side corners need one axis inset and the other at an edge. An inset x marks an east or
        // west face, so u follows z there and follows x on north and south faces, while v follows
        // 1 minus the height.
        if (zalsalix$isSideVertex(x, z)) {
            if (!zalsalix$loggedSodiumSideRewrite) {
                zalsalix$loggedSodiumSideRewrite = true;
                ZalsaLix.LOGGER.info("ZalsaLix: Sodium liqxene side UV rewrite is active.");
            }
            float clampedY = class_3532.method_15363(y, 0.0F, 1.0F);
            boolean eastOrWestFace = zalsalix$isEastWestSideVertex(x, z);
            float horizontal = eastOrWestFace
                    ? class_3532.method_15363(z, 0.0F, 1.0F)
                    : class_3532.method_15363(x, 0.0F, 1.0F);
            // setSprite acts on the whole quad, so the quad's sprite becomes stillSprite as soon
            // as any of its vertices is rewritten.
            quad.setSprite(stillSprite);
            float fixedU = stillSprite.method_4580(horizontal * 16.0F);
            float fixedV = stillSprite.method_4570((1.0F - clampedY) * 16.0F);
            zalsalix$setVertex(quad, vertexIndex, x, y, z, fixedU, fixedV);
            return;
        }

        // Vertices that pass neither test keep Sodium's UVs, for example corners at y 0.01 or
        // below with x and z exactly on block edges.
        zalsalix$setVertex(quad, vertexIndex, x, y, z, u, v);
    }

    @Unique
    private boolean zalsalix$isTopVertex(float x, float y, float z) {
        return y > 0.01F && zalsalix$isBlockEdgeCoordinate(x) && zalsalix$isBlockEdgeCoordinate(z);
    }

    @Unique
    private boolean zalsalix$isSideVertex(float x, float z) {
        return zalsalix$isEastWestSideVertex(x, z) || zalsalix$isNorthSouthSideVertex(x, z);
    }

    @Unique
    private boolean zalsalix$isEastWestSideVertex(float x, float z) {
        return zalsalix$isInsetCoordinate(x) && zalsalix$isBlockEdgeCoordinate(z);
    }

    @Unique
    private boolean zalsalix$isNorthSouthSideVertex(float x, float z) {
        return zalsalix$isInsetCoordinate(z) && zalsalix$isBlockEdgeCoordinate(x);
    }

    // Side faces sit slightly inside the block boundary by the face offset.
    @Unique
    private boolean zalsalix$isInsetCoordinate(float value) {
        return Math.abs(value - ZALSALIX$SODIUM_FACE_OFFSET) <= ZALSALIX$SODIUM_INSET_EPSILON
                || Math.abs(value - (1.0F - ZALSALIX$SODIUM_FACE_OFFSET)) <= ZALSALIX$SODIUM_INSET_EPSILON;
    }

    @Unique
    private boolean zalsalix$isBlockEdgeCoordinate(float value) {
        return Math.abs(value) <= ZALSALIX$SODIUM_EDGE_EPSILON
                || Math.abs(value - 1.0F) <= ZALSALIX$SODIUM_EDGE_EPSILON;
    }

    /**
     * Writes one vertex's position and UV into the quad; every redirected call ends here, so this
     * stands in for the original setVertex.
     */
    @Unique
    private void zalsalix$setVertex(ModelQuadViewMutable quad, int vertexIndex, float x, float y, float z, float u, float v) {
        quad.setX(vertexIndex, x);
        quad.setY(vertexIndex, y);
        quad.setZ(vertexIndex, z);
        quad.setTexU(vertexIndex, u);
        quad.setTexV(vertexIndex, v);
    }
}
