/*
 * Draws a placed liquid tank with custom geometry: a stack of tinted fluid slabs, one per visible
 * level, inside two white glass boxes. All of it is textured from one sprite in the block atlas.
 * The pose is turned about the block's center in x and z by the block's FACING, so each box is
 * defined once in pixel units for the unturned case. Boxes are TexturedCuboid records whose six
 * Face entries hold UV rectangles in sprite pixels. renderCuboid turns each box into up to six
 * quads through quad, uv and vertex, and any face with a zero-size UV is skipped.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class LiquidTankRenderer implements class_827<LiquidTankBlockEntity> {
    /**
     * Single sprite used for both the fluid and the glass, looked up from the block atlas on each
     * call of method_3569.
     */
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "block/liquid_tank/liquid_tank");
    /**
     * FLUID_U and FLUID_V values are sprite pixels and FLUID_X and FLUID_Z values are model
     * pixels, 16 to a block. FLUID_V2 split into FLUID_TEXTURE_LEVELS gives strips of 3 / 12 =
     * 0.25 sprite pixel, one per level.
     */
    private static final float FLUID_U1 = 9.0F;
    private static final float FLUID_V1 = 0.0F;
    private static final float FLUID_U2 = 13.0F;
    private static final float FLUID_V2 = 3.0F;
    private static final float FLUID_TOP_V2 = 2.5F;
    private static final int FLUID_TEXTURE_LEVELS = 12;
    private static final float FLUID_X1 = 0.0F;
    private static final float FLUID_X2 = 16.0F;
    private static final float FLUID_Z1 = 3.0F;
    private static final float FLUID_Z2 = 13.0F;

    /**
     * Zero-area face: quad skips any face whose u1 equals u2 and v1 equals v2, so using EMPTY_FACE
     * hides that side.
     */
    private static final Face EMPTY_FACE = face(0, 0, 0, 0);
    /**
     * Glass boxes in model pixels, with faces in north, east, south, west, up, down order. The
     * first spans x -1 to 17, one pixel past each side of the block, y 2 to 16 and z 2 to 14. The
     * second spans x 3 to 13, y 4 to 14 and z 14 to 16, and its north face (16, 16, 16, 16) has
     * zero area, so that side is never drawn.
     */
    private static final TexturedCuboid[] GLASS = new TexturedCuboid[]{
            new TexturedCuboid(
                    -1.0F, 2.0F, 2.0F, 17.0F, 16.0F, 14.0F,
                    face(4.5F, 0.0F, 9.0F, 3.5F),
                    face(0.0F, 3.5F, 3.5F, 6.5F, 90),
                    face(0.0F, 0.0F, 4.5F, 3.5F),
                    face(0.0F, 3.5F, 3.5F, 6.5F, 90),
                    face(0.0F, 6.5F, 3.0F, 11.0F, 90),
                    face(0.0F, 11.0F, 3.0F, 15.5F, 90)
            ),
            new TexturedCuboid(
                    3.0F, 4.0F, 14.0F, 13.0F, 14.0F, 16.0F,
                    face(16.0F, 16.0F, 16.0F, 16.0F),
                    face(3.5F, 6.0F, 6.0F, 6.5F, 270),
                    face(3.5F, 3.5F, 6.0F, 6.0F),
                    face(3.5F, 6.0F, 6.0F, 6.5F, 270),
                    face(3.5F, 6.0F, 6.0F, 6.5F),
                    face(3.5F, 6.0F, 6.0F, 6.5F)
            )
    };

    /**
     * The context is not used; the renderer keeps no state of its own.
     */
    public LiquidTankRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(LiquidTankBlockEntity blockEntity, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight, int packedOverlay) {
        class_1058 sprite = class_310.method_1551().method_1549(class_1723.field_21668).apply(TEXTURE);
        class_2680 state = blockEntity.method_11010();

        // method_22903 pairs with method_22909 at the end, so the caller's pose is left as it was.
        // Translating by 0.5, rotating and translating back turns the model about the block's
        // center rather than its corner.
        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0.0F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationFor(state.method_11654(LiquidTankBlock.FACING))));
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);

        // A count of zero or less draws no fluid, leaving only the glass.
        int visibleFluidLevels = blockEntity.getVisibleFluidLevels();
        if (visibleFluidLevels > 0) {
            int color = blockEntity.getFluidColor();
            // The fluid gets its own render type and the fixed light 0xF000F0 instead of
            // packedLight, so its brightness does not follow the block's light. Its color is split
            // into channels, for example 0x3F76E4 gives red 63, green 118 and blue 228.
            class_4588 fluidConsumer = buffer.getBuffer(class_1921.method_23578(class_1723.field_21668));
            renderFluid(
                    visibleFluidLevels,
                    poseStack,
                    fluidConsumer,
                    sprite,
                    (color >> 16) & 0xFF,
                    (color >> 8) & 0xFF,
                    color & 0xFF,
                    0xF000F0,
                    packedOverlay
            );
        }

        // Glass is drawn after the fluid with a separate render type, white at full alpha, and
        // with the block's own packedLight.
        class_4588 glassConsumer = buffer.getBuffer(class_1921.method_23580(class_1723.field_21668));
        for (TexturedCuboid cuboid : GLASS) {
            renderCuboid(cuboid, poseStack, glassConsumer, sprite, 255, 255, 255, 255, packedLight, packedOverlay);
        }
        poseStack.method_22909();
    }

    /**
     * Angle in degrees for the pose rotation: field_11034 gives 270, field_11035 gives 180,
     * field_11039 gives 90, and any other direction gives 0.
     */
    private static float rotationFor(class_2350 direction) {
        return switch (direction) {
            case field_11034 -> 270.0F;
            case field_11035 -> 180.0F;
            case field_11039 -> 90.0F;
            default -> 0.0F;
        };
    }

    /**
     * Builds one box one pixel tall per level, so 4 visible levels give four boxes from y 3 to 7.
     * Each level's side UV is its own 0.25-pixel strip counted down from v 3: level 0 uses v 2.75
     * to 3, level 1 uses v 2.5 to 2.75, and so on.
     */
    private static void renderFluid(int visibleFluidLevels, class_4587 poseStack, class_4588 vertexConsumer, class_1058 sprite, int red, int green, int blue, int packedLight, int packedOverlay) {
        float frameV = FLUID_V2 / FLUID_TEXTURE_LEVELS;
        Face topFace = face(FLUID_U1, FLUID_V1, FLUID_U2, FLUID_TOP_V2);
        // The bottom face uses the strip just under FLUID_TOP_V2, v 2.25 to 2.5, while the top
        // face spans v 0 to 2.5 over u 9 to 13.
        Face bottomFace = face(FLUID_U1, FLUID_TOP_V2 - frameV, FLUID_U2, FLUID_TOP_V2);

        for (int level = 0; level < visibleFluidLevels; level++) {
            // FLUID_Z1 doubles as the base height, so level k spans y 3 + k to 4 + k in model
            // pixels, while x covers 0 to 16 and z covers 3 to 13.
            float y1 = FLUID_Z1 + level;
            float frameV2 = FLUID_V2 - frameV * level;
            float frameV1 = frameV2 - frameV;
            Face sideFace = face(FLUID_U1, frameV1, FLUID_U2, frameV2);
            // Only the highest level gets a top face and only level 0 a bottom face; the rest get
            // EMPTY_FACE, so no faces are drawn between touching levels and the stack reads as one
            // column.
            TexturedCuboid fluid = new TexturedCuboid(
                    FLUID_X1,
                    y1,
                    FLUID_Z1,
                    FLUID_X2,
                    y1 + 1.0F,
                    FLUID_Z2,
                    sideFace,
                    sideFace,
                    sideFace,
                    sideFace,
                    level == visibleFluidLevels - 1 ? topFace : EMPTY_FACE,
                    level == 0 ? bottomFace : EMPTY_FACE
            );
            renderCuboid(fluid, poseStack, vertexConsumer, sprite, red, green, blue, 255, packedLight, packedOverlay);
        }
    }

    /**
     * Divides the box by 16 to go from model pixels to block units, so 17 becomes 1.0625. It then
     * emits six quads in north, south, east, west, up, down order, each with its axis normal. Each
     * quad lists its corners so their order lines up with the corner order from uv.
     */
    private static void renderCuboid(TexturedCuboid cuboid, class_4587 poseStack, class_4588 vertexConsumer, class_1058 sprite, int red, int green, int blue, int alpha, int packedLight, int packedOverlay) {
        class_4587.class_4665 pose = poseStack.method_23760();
        Matrix4f matrix = pose.method_23761();
        Matrix3f normal = pose.method_23762();

        float x1 = cuboid.x1() / 16.0F;
        float y1 = cuboid.y1() / 16.0F;
        float z1 = cuboid.z1() / 16.0F;
        float x2 = cuboid.x2() / 16.0F;
        float y2 = cuboid.y2() / 16.0F;
        float z2 = cuboid.z2() / 16.0F;

        // Corners start at the one that receives (u2, v2) when unrotated; for the north side that
        // is (x2, y1, z1).
        quad(vertexConsumer, matrix, normal, sprite, x2, y1, z1, x2, y2, z1, x1, y2, z1, x1, y1, z1, cuboid.north(), 0.0F, 0.0F, -1.0F, red, green, blue, alpha, packedLight, packedOverlay);
        quad(vertexConsumer, matrix, normal, sprite, x1, y1, z2, x1, y2, z2, x2, y2, z2, x2, y1, z2, cuboid.south(), 0.0F, 0.0F, 1.0F, red, green, blue, alpha, packedLight, packedOverlay);
        quad(vertexConsumer, matrix, normal, sprite, x2, y1, z2, x2, y2, z2, x2, y2, z1, x2, y1, z1, cuboid.east(), 1.0F, 0.0F, 0.0F, red, green, blue, alpha, packedLight, packedOverlay);
        quad(vertexConsumer, matrix, normal, sprite, x1, y1, z1, x1, y2, z1, x1, y2, z2, x1, y1, z2, cuboid.west(), -1.0F, 0.0F, 0.0F, red, green, blue, alpha, packedLight, packedOverlay);
        quad(vertexConsumer, matrix, normal, sprite, x1, y2, z2, x1, y2, z1, x2, y2, z1, x2, y2, z2, cuboid.up(), 0.0F, 1.0F, 0.0F, red, green, blue, alpha, packedLight, packedOverlay);
        quad(vertexConsumer, matrix, normal, sprite, x1, y1, z1, x1, y1, z2, x2, y1, z2, x2, y1, z1, cuboid.down(), 0.0F, -1.0F, 0.0F, red, green, blue, alpha, packedLight, packedOverlay);
    }

    /**
     * Emits four vertices, pairing the given corners in order with the four UV corners from
     * uv(face), all with the same normal, color and light.
     */
    private static void quad(class_4588 vertexConsumer, Matrix4f matrix, Matrix3f normal, class_1058 sprite, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, Face face, float normalX, float normalY, float normalZ, int red, int green, int blue, int alpha, int packedLight, int packedOverlay) {
        // Faces with no texture area are skipped
        if (face.u1() == face.u2() && face.v1() == face.v2()) {
            return;
        }

        float[][] uv = uv(face);
        vertex(vertexConsumer, matrix, normal, sprite, x1, y1, z1, uv[0][0], uv[0][1], normalX, normalY, normalZ, red, green, blue, alpha, packedLight, packedOverlay);
        vertex(vertexConsumer, matrix, normal, sprite, x2, y2, z2, uv[1][0], uv[1][1], normalX, normalY, normalZ, red, green, blue, alpha, packedLight, packedOverlay);
        vertex(vertexConsumer, matrix, normal, sprite, x3, y3, z3, uv[2][0], uv[2][1], normalX, normalY, normalZ, red, green, blue, alpha, packedLight, packedOverlay);
        vertex(vertexConsumer, matrix, normal, sprite, x4, y4, z4, uv[3][0], uv[3][1], normalX, normalY, normalZ, red, green, blue, alpha, packedLight, packedOverlay);
    }

    /**
     * Transforms the position by matrix and maps the pixel u and v through the sprite into atlas
     * coordinates. It then writes color, overlay, light and the normal transformed by normal, and
     * closes the vertex with method_1344.
     */
    private static void vertex(class_4588 vertexConsumer, Matrix4f matrix, Matrix3f normal, class_1058 sprite, float x, float y, float z, float u, float v, float normalX, float normalY, float normalZ, int red, int green, int blue, int alpha, int packedLight, int packedOverlay) {
        vertexConsumer.method_22918(matrix, x, y, z)
                .method_1336(red, green, blue, alpha)
                .method_22913(sprite.method_4580(u), sprite.method_4570(v))
                .method_22922(packedOverlay)
                .method_22916(packedLight)
                .method_23763(normal, normalX, normalY, normalZ)
                .method_1344();
    }

    /**
     * Shorthand for a face with rotation 0.
     */
    private static Face face(float u1, float v1, float u2, float v2) {
        return face(u1, v1, u2, v2, 0);
    }

    private static Face face(float u1, float v1, float u2, float v2, int rotation) {
        return new Face(u1, v1, u2, v2, rotation);
    }

    /**
     * Corner order matches quad's vertex order: (u2, v2), (u2, v1), (u1, v1), (u1, v2). A rotation
     * of 90 moves each pair one slot later, so corner 0 takes (u1, v2). floorMod makes -90 count
     * as 270, three turns, and the integer division makes 135 count as one turn.
     */
    private static float[][] uv(Face face) {
        float[][] uv = new float[][]{
                {face.u2(), face.v2()},
                {face.u2(), face.v1()},
                {face.u1(), face.v1()},
                {face.u1(), face.v2()}
        };

        // Each quarter turn shifts the corner UVs by one position
        int turns = Math.floorMod(face.rotation(), 360) / 90;
        for (int turn = 0; turn < turns; turn++) {
            float[] last = uv[3];
            uv[3] = uv[2];
            uv[2] = uv[1];
            uv[1] = uv[0];
            uv[0] = last;
        }

        return uv;
    }

    /**
     * UV rectangle in sprite pixels plus a rotation in degrees that uv reads in whole quarter
     * turns.
     */
    private record Face(float u1, float v1, float u2, float v2, int rotation) {
    }

    /**
     * Box corners in model pixels, smaller values first, with one Face per side. Its north, east,
     * south, west, up, down order is the one GLASS and renderFluid pass, while renderCuboid draws
     * the sides in its own order.
     */
    private record TexturedCuboid(
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            Face north,
            Face east,
            Face south,
            Face west,
            Face up,
            Face down
    ) {
    }
}
