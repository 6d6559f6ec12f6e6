/*
 * Replaces the tesselate method of class_775 for any fluid that LiqxeneFluidHelper.isLiqxene
 * accepts, and leaves every other fluid to the original code. A HEAD injection calls
 * zalsalix$drawLiqxene and then cancels, so the original body never runs for liqxene. The draw
 * path gets sprites and colour from the Fabric FluidRenderHandler and reads the six neighbouring
 * block and fluid states once. It then decides which faces to emit, computes four corner heights
 * through the shadowed height methods, and passes each face to a builder that emits vertices
 * through the shadowed method_23072. Every face is pulled off the block boundary by
 * ZALSALIX$FACE_OFFSET.
 */
package zalsalix.ad_astra.mixin.fluid.liqxene;

import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4588;
import net.minecraft.class_775;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_775.class)
public abstract class LiquidBlockRendererLiqxeneMixin {
    /**
     * Inset in block units for every face: side faces move 0.001 inward, the bottom rises by it
     * when drawn, and top corners drop by it through zalsalix$offsetTopHeight.
     */
    @Unique
    private static final float ZALSALIX$FACE_OFFSET = 0.001F;

    /**
     * Shadow stubs bind at runtime to the target class's members with the same name and signature,
     * so these empty bodies and dummy return values are never what the calls here execute.
     */
    @Shadow
    private void method_23072(class_4588 vertexConsumer, double posX, double posY, double posZ, float red, float green, float blue, float u, float v, int packedLight) {
    }

    @Shadow
    private int method_3343(class_1920 level, class_2338 pos) {
        return 0;
    }

    @Shadow
    private float method_40077(class_1920 level, class_3611 fluid, float ownX, float sameX, float sameZ, class_2338 cornerPos) {
        return 0.0F;
    }

    @Shadow
    private float method_40079(class_1920 level, class_3611 fluid, class_2338 blockPos, class_2680 blockState, class_3610 fluidState) {
        return 0.0F;
    }

    @Shadow
    private static boolean method_3344(class_1922 blockGetter, class_2338 pos, class_2350 blockSide, float liquidHeight, class_2680 neighborBlockState) {
        return false;
    }

    /**
     * For fluids that are not liqxene this returns without cancelling, so the original tesselate
     * runs unchanged.
     */
    @Inject(method = "tesselate", at = @At("HEAD"), cancellable = true)
    private void zalsalix$renderLiqxene(class_1920 level, class_2338 pos, class_4588 vertexConsumer, class_2680 blockState, class_3610 fluidState, CallbackInfo ci) {
        if (!LiqxeneFluidHelper.isLiqxene(fluidState)) {
            return;
        }

        zalsalix$drawLiqxene(level, pos, vertexConsumer, blockState, fluidState);
        // Cancelling happens even when zalsalix$drawLiqxene returned early, so a liqxene block
        // with no usable sprite or no visible face is simply not drawn; it does not fall back to
        // the original renderer.
        ci.cancel();
    }

    @Unique
    private void zalsalix$drawLiqxene(class_1920 level, class_2338 pos, class_4588 vertexConsumer, class_2680 blockState, class_3610 fluidState) {
        class_3611 fluid = fluidState.method_15772();
        FluidRenderHandler renderHandler = FluidRenderHandlerRegistry.INSTANCE.get(fluid);
        class_1058[] sprites = renderHandler.getFluidSprites(level, pos, fluidState);
        // An empty or null sprite array, or a null first entry, ends drawing with nothing emitted,
        // because everything below needs sprites[0].
        if (sprites == null || sprites.length == 0 || sprites[0] == null) {
            return;
        }

        class_1058 stillSprite = sprites[0];
        // Side faces use the third sprite only when there are at least three entries and that
        // entry is non-null; with a two-entry array every face uses sprites[0].
        class_1058 overlaySprite = sprites.length > 2 && sprites[2] != null ? sprites[2] : stillSprite;
        int fluidColor = renderHandler.getFluidColor(level, pos, fluidState);
        if (fluidColor == -1) {
            fluidColor = -1;
        }

        // Each channel is one byte of the packed colour scaled to 0–1, and the top byte is
        // ignored: 0x3366CC gives red 0x33/255 = 0.2, green 0x66/255 = 0.4 and blue 0xCC/255 =
        // 0.8.
        float red = (fluidColor >> 16 & 0xFF) / 255.0F;
        float green = (fluidColor >> 8 & 0xFF) / 255.0F;
        float blue = (fluidColor & 0xFF) / 255.0F;

        // The six neighbour positions and their states are read once and reused for both face
        // culling and corner-height sampling.
        class_2338 belowPos = pos.method_10074();
        class_2338 abovePos = pos.method_10084();
        class_2338 northPos = pos.method_10095();
        class_2338 southPos = pos.method_10072();
        class_2338 westPos = pos.method_10067();
        class_2338 eastPos = pos.method_10078();

        class_2680 belowState = level.method_8320(belowPos);
        class_3610 belowFluid = belowState.method_26227();
        class_2680 aboveState = level.method_8320(abovePos);
        class_3610 aboveFluid = aboveState.method_26227();
        class_2680 northState = level.method_8320(northPos);
        class_3610 northFluid = northState.method_26227();
        class_2680 southState = level.method_8320(southPos);
        class_3610 southFluid = southState.method_26227();
        class_2680 westState = level.method_8320(westPos);
        class_3610 westFluid = westState.method_26227();
        class_2680 eastState = level.method_8320(eastPos);
        class_3610 eastFluid = eastState.method_26227();

        // The top is skipped only when method_15780 matches this fluid against the fluid above.
        // The other five faces go through class_775.method_29708, and the bottom also goes through
        // method_3344 at the fixed height 0.8888889.
        boolean renderTop = !fluid.method_15780(aboveFluid.method_15772());
        boolean renderBottom = class_775.method_29708(level, pos, fluidState, blockState, class_2350.field_11033, belowFluid)
                && !method_3344(level, pos, class_2350.field_11033, 0.8888889F, belowState);
        boolean renderNorth = class_775.method_29708(level, pos, fluidState, blockState, class_2350.field_11043, northFluid);
        boolean renderSouth = class_775.method_29708(level, pos, fluidState, blockState, class_2350.field_11035, southFluid);
        boolean renderWest = class_775.method_29708(level, pos, fluidState, blockState, class_2350.field_11039, westFluid);
        boolean renderEast = class_775.method_29708(level, pos, fluidState, blockState, class_2350.field_11034, eastFluid);
        // With no face to draw, the method stops before any shade, height or light lookups.
        if (!renderTop && !renderBottom && !renderNorth && !renderSouth && !renderWest && !renderEast) {
            return;
        }

        // Only four shades are fetched: the south side reuses northShade and the east side reuses
        // westShade below.
        float downShade = level.method_24852(class_2350.field_11033, true);
        float upShade = level.method_24852(class_2350.field_11036, true);
        float northShade = level.method_24852(class_2350.field_11043, true);
        float westShade = level.method_24852(class_2350.field_11039, true);
        // A centre height of 1.0 or more sets all four corners to 1.0 without sampling neighbours.
        // Otherwise each corner passes the centre height, the heights of the two edge neighbours
        // it touches, and the diagonal position to method_40077. For example, the north-east
        // corner uses northHeight, eastHeight and northPos.method_10078().
        float centerHeight = this.method_40079(level, fluid, pos, blockState, fluidState);
        float northEastHeight;
        float northWestHeight;
        float southEastHeight;
        float southWestHeight;
        if (centerHeight >= 1.0F) {
            northEastHeight = 1.0F;
            northWestHeight = 1.0F;
            southEastHeight = 1.0F;
            southWestHeight = 1.0F;
        } else {
            float northHeight = this.method_40079(level, fluid, northPos, northState, northFluid);
            float southHeight = this.method_40079(level, fluid, southPos, southState, southFluid);
            float eastHeight = this.method_40079(level, fluid, eastPos, eastState, eastFluid);
            float westHeight = this.method_40079(level, fluid, westPos, westState, westFluid);
            northEastHeight = this.method_40077(level, fluid, centerHeight, northHeight, eastHeight, northPos.method_10078());
            northWestHeight = this.method_40077(level, fluid, centerHeight, northHeight, westHeight, northPos.method_10067());
            southEastHeight = this.method_40077(level, fluid, centerHeight, southHeight, eastHeight, southPos.method_10078());
            southWestHeight = this.method_40077(level, fluid, centerHeight, southHeight, westHeight, southPos.method_10067());
        }

        // Masking with 15 keeps the low four bits, which gives the offset inside a 16-block
        // section: x = 37 gives 5, and x = -1 gives 15 by two's complement.
        double baseX = pos.method_10263() & 15;
        double baseY = pos.method_10264() & 15;
        double baseZ = pos.method_10260() & 15;
        // Top and side faces use this value, taken at pos; the bottom face asks method_3343 for
        // belowPos instead.
        int packedLight = this.method_3343(level, pos);
        // The bottom rises by the offset only when it is drawn, and the sides start at the same
        // height so their lower edge meets it; with no bottom face the sides reach down to 0.
        float bottomOffset = renderBottom ? ZALSALIX$FACE_OFFSET : 0.0F;

        // The top is also culled through method_3344 using the lowest of the four corner heights.
        // Corners are lowered by the offset before drawing, and fluidState.method_15756 at
        // abovePos decides whether the reversed copy is emitted.
        if (renderTop && !method_3344(level, pos, class_2350.field_11036, Math.min(Math.min(northWestHeight, southWestHeight), Math.min(southEastHeight, northEastHeight)), aboveState)) {
            zalsalix$drawTopFace(vertexConsumer, stillSprite, baseX, baseY, baseZ, zalsalix$offsetTopHeight(northWestHeight), zalsalix$offsetTopHeight(southWestHeight), zalsalix$offsetTopHeight(southEastHeight), zalsalix$offsetTopHeight(northEastHeight),
                    upShade * red, upShade * green, upShade * blue, packedLight, fluidState.method_15756(level, abovePos));
        }

        if (renderBottom) {
            zalsalix$drawBottomFace(vertexConsumer, stillSprite, baseX, baseY, baseZ, bottomOffset, downShade * red, downShade * green, downShade * blue, this.method_3343(level, belowPos));
        }

        // Each side is culled through method_3344 with the higher of its two corner heights. North
        // and south span x from 0 to 1 at a z inset from the near or far edge, and take colour
        // from upShade times northShade times the fluid colour.
        if (renderNorth && !method_3344(level, pos, class_2350.field_11043, Math.max(northWestHeight, northEastHeight), northState)) {
            float sideShade = upShade * northShade;
            zalsalix$drawSideFace(vertexConsumer, overlaySprite, baseX, baseY, baseZ + ZALSALIX$FACE_OFFSET, 0.0D, 0.0D, 1.0D, 0.0D, northWestHeight, northEastHeight, bottomOffset, sideShade * red, sideShade * green, sideShade * blue, packedLight);
        }

        if (renderSouth && !method_3344(level, pos, class_2350.field_11035, Math.max(southWestHeight, southEastHeight), southState)) {
            float sideShade = upShade * northShade;
            zalsalix$drawSideFace(vertexConsumer, overlaySprite, baseX, baseY, baseZ + 1.0D - ZALSALIX$FACE_OFFSET, 0.0D, 0.0D, 1.0D, 0.0D, southWestHeight, southEastHeight, bottomOffset, sideShade * red, sideShade * green, sideShade * blue, packedLight);
        }

        // West and east span z from 0 to 1 at an x inset from the near or far edge, shaded by
        // upShade times westShade.
        if (renderWest && !method_3344(level, pos, class_2350.field_11039, Math.max(northWestHeight, southWestHeight), westState)) {
            float sideShade = upShade * westShade;
            zalsalix$drawSideFace(vertexConsumer, overlaySprite, baseX + ZALSALIX$FACE_OFFSET, baseY, baseZ, 0.0D, 0.0D, 0.0D, 1.0D, northWestHeight, southWestHeight, bottomOffset, sideShade * red, sideShade * green, sideShade * blue, packedLight);
        }

        if (renderEast && !method_3344(level, pos, class_2350.field_11034, Math.max(northEastHeight, southEastHeight), eastState)) {
            float sideShade = upShade * westShade;
            zalsalix$drawSideFace(vertexConsumer, overlaySprite, baseX + 1.0D - ZALSALIX$FACE_OFFSET, baseY, baseZ, 0.0D, 0.0D, 0.0D, 1.0D, northEastHeight, southEastHeight, bottomOffset, sideShade * red, sideShade * green, sideShade * blue, packedLight);
        }
    }

    /**
     * Lowers a corner by the offset and clamps the result to 0–1: 1.0 becomes 0.999, 0.5 becomes
     * 0.499, and 0.0005 becomes 0.
     */
    @Unique
    private float zalsalix$offsetTopHeight(float height) {
        return Math.max(0.0F, Math.min(1.0F, height - ZALSALIX$FACE_OFFSET));
    }

    @Unique
    private void zalsalix$drawTopFace(class_4588 vertexConsumer, class_1058 sprite, double baseX, double baseY, double baseZ, float northWestHeight, float southWestHeight, float southEastHeight, float northEastHeight, float red, float green, float blue, int packedLight, boolean renderBackwardFace) {
        // The whole sprite covers the top, with u and v taken at 0 and 16, the same scale
        // zalsalix$drawSideFace uses for fractional positions.
        float u0 = sprite.method_4580(0.0D);
        float u1 = sprite.method_4580(16.0D);
        float v0 = sprite.method_4570(0.0D);
        float v1 = sprite.method_4570(16.0D);

        // Corners go (x0,z0), (x0,z1), (x1,z1), (x1,z0). The optional second quad lists (x0,z0),
        // (x1,z0), (x1,z1), (x0,z1), which is the same surface with the opposite winding.
        this.method_23072(vertexConsumer, baseX, baseY + northWestHeight, baseZ, red, green, blue, u0, v0, packedLight);
        this.method_23072(vertexConsumer, baseX, baseY + southWestHeight, baseZ + 1.0D, red, green, blue, u0, v1, packedLight);
        this.method_23072(vertexConsumer, baseX + 1.0D, baseY + southEastHeight, baseZ + 1.0D, red, green, blue, u1, v1, packedLight);
        this.method_23072(vertexConsumer, baseX + 1.0D, baseY + northEastHeight, baseZ, red, green, blue, u1, v0, packedLight);
        if (renderBackwardFace) {
            this.method_23072(vertexConsumer, baseX, baseY + northWestHeight, baseZ, red, green, blue, u0, v0, packedLight);
            this.method_23072(vertexConsumer, baseX + 1.0D, baseY + northEastHeight, baseZ, red, green, blue, u1, v0, packedLight);
            this.method_23072(vertexConsumer, baseX + 1.0D, baseY + southEastHeight, baseZ + 1.0D, red, green, blue, u1, v1, packedLight);
            this.method_23072(vertexConsumer, baseX, baseY + southWestHeight, baseZ + 1.0D, red, green, blue, u0, v1, packedLight);
        }
    }

    @Unique
    private void zalsalix$drawBottomFace(class_4588 vertexConsumer, class_1058 sprite, double baseX, double baseY, double baseZ, float yOffset, float red, float green, float blue, int packedLight) {
        float u0 = sprite.method_4580(0.0D);
        float u1 = sprite.method_4580(16.0D);
        float v0 = sprite.method_4570(0.0D);
        float v1 = sprite.method_4570(16.0D);

        // All four corners sit at baseY plus yOffset, in the order (x0,z1), (x0,z0), (x1,z0),
        // (x1,z1), and only one winding is emitted.
        this.method_23072(vertexConsumer, baseX, baseY + yOffset, baseZ + 1.0D, red, green, blue, u0, v1, packedLight);
        this.method_23072(vertexConsumer, baseX, baseY + yOffset, baseZ, red, green, blue, u0, v0, packedLight);
        this.method_23072(vertexConsumer, baseX + 1.0D, baseY + yOffset, baseZ, red, green, blue, u1, v0, packedLight);
        this.method_23072(vertexConsumer, baseX + 1.0D, baseY + yOffset, baseZ + 1.0D, red, green, blue, u1, v1, packedLight);
    }

    // Emits the quad in both windings so the side is visible from inside and outside.
    @Unique
    private void zalsalix$drawSideFace(class_4588 vertexConsumer, class_1058 sprite, double originX, double baseY, double originZ, double localX0, double localZ0, double localX1, double localZ1, float firstHeight, float secondHeight, float bottomOffset, float red, float green, float blue, int packedLight) {
        // Every call in this class passes a local pair running from (0,0) to (1,0) or to (0,1), so
        // u spans 0 to 16 along the face.
        float u0 = sprite.method_4580((localX0 + localZ0) * 16.0D);
        float u1 = sprite.method_4580((localX1 + localZ1) * 16.0D);
        // The top v comes from how far each corner sits below the block top, so a lower surface
        // crops the texture instead of squashing it: height 0.75 puts v at 4, while the bottom
        // stays at 16.
        float topV0 = sprite.method_4570((1.0F - firstHeight) * 16.0F);
        float topV1 = sprite.method_4570((1.0F - secondHeight) * 16.0F);
        float bottomV = sprite.method_4570(16.0D);

        double worldX0 = originX + localX0;
        double worldZ0 = originZ + localZ0;
        double worldX1 = originX + localX1;
        double worldZ1 = originZ + localZ1;

        // Corner order is first-top, second-top, second-bottom, first-bottom, then the same four
        // reversed.
        this.method_23072(vertexConsumer, worldX0, baseY + firstHeight, worldZ0, red, green, blue, u0, topV0, packedLight);
        this.method_23072(vertexConsumer, worldX1, baseY + secondHeight, worldZ1, red, green, blue, u1, topV1, packedLight);
        this.method_23072(vertexConsumer, worldX1, baseY + bottomOffset, worldZ1, red, green, blue, u1, bottomV, packedLight);
        this.method_23072(vertexConsumer, worldX0, baseY + bottomOffset, worldZ0, red, green, blue, u0, bottomV, packedLight);
        this.method_23072(vertexConsumer, worldX0, baseY + bottomOffset, worldZ0, red, green, blue, u0, bottomV, packedLight);
        this.method_23072(vertexConsumer, worldX1, baseY + bottomOffset, worldZ1, red, green, blue, u1, bottomV, packedLight);
        this.method_23072(vertexConsumer, worldX1, baseY + secondHeight, worldZ1, red, green, blue, u1, topV1, packedLight);
        this.method_23072(vertexConsumer, worldX0, baseY + firstHeight, worldZ0, red, green, blue, u0, topV0, packedLight);
    }
}
