/*
 * Draws the spinning turbine of the two-block combustion generator every frame. method_3569 draws
 * only for a block entity whose state is a CombustionGeneratorBlock with HALF equal to
 * class_2756.field_12607. It takes the sprite from the MODE property and the light from the block
 * above. It then turns the pose stack by the facing and by a time-based spin before emitting each
 * cuboid in TURBINE. renderCuboid splits a cuboid into six quads, quad emits four corners, and
 * vertex writes one vertex. The geometry never changes; only the texture, angle and light follow
 * the state.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class CombustionGeneratorRenderer implements class_827<CombustionGeneratorBlockEntity> {
    private static final class_2960 BASE_TEXTURE = texture("combustion_generator");
    private static final class_2960 LOW_TEXTURE = texture("combustion_generator_fire_low");
    private static final class_2960 ECO_TEXTURE = texture("combustion_generator_fire_eco");
    private static final class_2960 NORMAL_TEXTURE = texture("combustion_generator_normal");
    private static final class_2960 TURBO_TEXTURE = texture("combustion_generator_turbo");
    private static final float CENTER_X = 0.5F;
    /**
     * Pivot height in blocks: 24.25 pixels over 16 gives 1.515625, inside the turbine's 16 to 32
     * pixel span.
     */
    private static final float CENTER_Y = 24.25F / 16.0F;
    private static final float CENTER_Z = 0.5F;
    /**
     * Light is sampled on these four sides of the block above; order does not matter because
     * getTurbineLight keeps the per-channel maximum.
     */
    private static final class_2350[] HORIZONTAL_LIGHT_SAMPLES = new class_2350[] {
        class_2350.field_11043,
        class_2350.field_11034,
        class_2350.field_11035,
        class_2350.field_11039
    };
    /**
     * Coordinates are in pixels, 16 to a block, and are divided by 16 in renderCuboid. The first
     * cuboid is a 2x2 shaft at x and z 7 to 9 running from y 16 to 32, which is the whole block
     * above. The other four are blades from y 18 to 31 that stick out 3 pixels on each side. Face
     * arguments are u1, v1, u2, v2 in sprite pixels, given in the order north, east, south, west,
     * up, down.
     */
    private static final Cuboid[] TURBINE = new Cuboid[] {
        new Cuboid(7.0F, 16.0F, 7.0F, 9.0F, 32.0F, 9.0F,
            face(5.25F, 0.0F, 5.75F, 4.0F),
            face(5.25F, 0.0F, 5.75F, 4.0F),
            face(5.25F, 0.0F, 5.75F, 4.0F),
            face(5.25F, 0.0F, 5.75F, 4.0F),
            face(6.5F, 1.5F, 7.0F, 2.0F),
            face(6.5F, 1.5F, 7.0F, 2.0F)
        ),
        new Cuboid(4.0F, 18.0F, 7.0F, 7.0F, 31.0F, 9.0F,
            face(5.75F, 0.75F, 6.5F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(7.0F, 0.75F, 7.75F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(6.5F, 0.75F, 7.0F, 1.5F),
            face(6.5F, 0.75F, 7.0F, 1.5F)
        ),
        new Cuboid(9.0F, 18.0F, 7.0F, 12.0F, 31.0F, 9.0F,
            face(7.0F, 0.75F, 7.75F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(5.75F, 0.75F, 6.5F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(6.5F, 0.75F, 7.0F, 1.5F),
            face(8.375F, 3.375F, 8.75F, 3.625F)
        ),
        new Cuboid(7.0F, 18.0F, 4.0F, 9.0F, 31.0F, 7.0F,
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(5.75F, 0.75F, 6.5F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(7.0F, 0.75F, 7.75F, 4.0F),
            face(6.5F, 0.75F, 7.0F, 1.5F),
            face(6.5F, 0.75F, 7.0F, 1.5F)
        ),
        new Cuboid(7.0F, 18.0F, 9.0F, 9.0F, 31.0F, 12.0F,
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(7.0F, 0.75F, 7.75F, 4.0F),
            face(7.75F, 0.75F, 8.25F, 4.0F),
            face(5.75F, 0.75F, 6.5F, 4.0F),
            face(6.5F, 0.75F, 7.0F, 1.5F),
            face(8.375F, 4.75F, 8.625F, 5.125F)
        )
    };

    /**
     * The context is not kept; the renderer holds no state, so one instance can draw every
     * generator.
     */
    public CombustionGeneratorRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(CombustionGeneratorBlockEntity blockEntity, float partialTick, class_4587 poseStack,
                       class_4597 buffer, int packedLight, int packedOverlay) {
        class_2680 state = blockEntity.method_11010();
        // Only a generator block with the matching HALF draws, so a two-block generator does not
        // draw its turbine twice; any other state draws nothing.
        if (!(state.method_26204() instanceof CombustionGeneratorBlock)
            || state.method_11654(CombustionGeneratorBlock.HALF) != class_2756.field_12607) {
            return;
        }

        CombustionGeneratorMode mode = state.method_11654(CombustionGeneratorBlock.MODE);
        // The sprite is looked up in the same atlas that the render type below binds, so the
        // sprite's UVs point into the bound texture.
        class_1058 sprite = class_310.method_1551()
            .method_1549(class_1723.field_21668)
            .apply(textureFor(mode));
        class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_23578(class_1723.field_21668));
        // The turbine sits in the block above, so the light packed for this block alone could
        // leave it too dark.
        int turbineLight = getTurbineLight(blockEntity, packedLight);

        // Push and pop confine both rotations to this turbine, so later renderers receive the pose
        // stack unchanged.
        poseStack.method_22903();
        // Translate, rotate, translate back: the facing turn pivots on the block's horizontal
        // centre instead of its corner.
        poseStack.method_46416(CENTER_X, 0.0F, CENTER_Z);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationFor(state.method_11654(CombustionGeneratorBlock.FACING))));
        poseStack.method_46416(-CENTER_X, 0.0F, -CENTER_Z);
        // Second pivot for the time-based spin, applied inside the facing turn.
        poseStack.method_46416(CENTER_X, CENTER_Y, CENTER_Z);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(turbineAngle(blockEntity, partialTick, mode)));
        poseStack.method_46416(-CENTER_X, -CENTER_Y, -CENTER_Z);
        for (Cuboid cuboid : TURBINE) {
            renderCuboid(cuboid, poseStack, vertexConsumer, sprite, turbineLight, packedOverlay);
        }
        poseStack.method_22909();
    }

    /**
     * Starts from the light passed in, then keeps the brightest block and sky values found at the
     * block above, two blocks up, and the four horizontal neighbours of the block above.
     */
    private static int getTurbineLight(CombustionGeneratorBlockEntity blockEntity, int fallbackLight) {
        // With no level there is nothing to sample, so the passed light is used as is.
        if (blockEntity.method_10997() == null) {
            return fallbackLight;
        }

        var level = blockEntity.method_10997();
        class_2338 upperPos = blockEntity.method_11016().method_10084();
        int light = fallbackLight;
        light = maxLight(light, class_761.method_23794(level, upperPos));
        light = maxLight(light, class_761.method_23794(level, upperPos.method_10084()));
        for (class_2350 direction : HORIZONTAL_LIGHT_SAMPLES) {
            light = maxLight(light, class_761.method_23794(level, upperPos.method_10093(direction)));
        }
        return light;
    }

    /**
     * Takes the maximum of each channel separately, so block light and sky light can come from
     * different samples. Example: block 3 and sky 15, against block 12 and sky 0, gives block 12
     * and sky 15.
     */
    private static int maxLight(int first, int second) {
        return class_765.method_23687(
            Math.max(class_765.method_24186(first), class_765.method_24186(second)),
            Math.max(class_765.method_24187(first), class_765.method_24187(second))
        );
    }

    /**
     * The angle comes from level time, so all generators in the same mode turn in step, and the
     * spin survives the block entity being reloaded. Example: time 100, partialTick 0.5, 4 degrees
     * per tick gives 402 degrees, returned as 42. A rate of 0 or no level holds the turbine at 0.
     */
    private static float turbineAngle(CombustionGeneratorBlockEntity blockEntity, float partialTick, CombustionGeneratorMode mode) {
        if (mode.turbineDegreesPerTick() == 0.0F || blockEntity.method_10997() == null) {
            return 0.0F;
        }
        // Computed in double and reduced modulo 360 before the cast, so large game times do not
        // lose the fractional part of the angle in float.
        double angle = (blockEntity.method_10997().method_8510() + (double) partialTick) * mode.turbineDegreesPerTick();
        return (float) (angle % 360.0);
    }

    /**
     * Degrees for the facing turn: east 90, south 180, west 270; north and any other direction
     * give 0.
     */
    private static float rotationFor(class_2350 direction) {
        return switch (direction) {
            case field_11034 -> 90.0F;
            case field_11035 -> 180.0F;
            case field_11039 -> 270.0F;
            default -> 0.0F;
        };
    }

    /**
     * Any mode without its own case falls back to the plain base texture.
     */
    private static class_2960 textureFor(CombustionGeneratorMode mode) {
        return switch (mode) {
            case LOW -> LOW_TEXTURE;
            case ECO -> ECO_TEXTURE;
            case NORMAL -> NORMAL_TEXTURE;
            case TURBO -> TURBO_TEXTURE;
            default -> BASE_TEXTURE;
        };
    }

    /**
     * Names a sprite in the "zalsalix" namespace under block/, e.g. "combustion_generator_turbo"
     * becomes zalsalix:block/combustion_generator_turbo.
     */
    private static class_2960 texture(String path) {
        return new class_2960("zalsalix", "block/" + path);
    }

    private static void renderCuboid(Cuboid cuboid, class_4587 poseStack, class_4588 vertexConsumer,
                                     class_1058 sprite, int packedLight, int packedOverlay) {
        // Both matrices are read from the top of the pose stack, so they already contain the
        // facing and spin rotations.
        Matrix4f pose = poseStack.method_23760().method_23761();
        Matrix3f normal = poseStack.method_23760().method_23762();
        // Pixel to block units, e.g. a blade's x1 of 4 becomes 0.25.
        float x1 = cuboid.x1() / 16.0F;
        float y1 = cuboid.y1() / 16.0F;
        float z1 = cuboid.z1() / 16.0F;
        float x2 = cuboid.x2() / 16.0F;
        float y2 = cuboid.y2() / 16.0F;
        float z2 = cuboid.z2() / 16.0F;

        // Normals are given in model space; vertex turns them through the normal matrix so shading
        // follows the rotation.
        quad(vertexConsumer, pose, normal, sprite, x2, y1, z1, x2, y2, z1, x1, y2, z1, x1, y1, z1,
            cuboid.north(), 0.0F, 0.0F, -1.0F, packedLight, packedOverlay);
        quad(vertexConsumer, pose, normal, sprite, x1, y1, z2, x1, y2, z2, x2, y2, z2, x2, y1, z2,
            cuboid.south(), 0.0F, 0.0F, 1.0F, packedLight, packedOverlay);
        quad(vertexConsumer, pose, normal, sprite, x2, y1, z2, x2, y2, z2, x2, y2, z1, x2, y1, z1,
            cuboid.east(), 1.0F, 0.0F, 0.0F, packedLight, packedOverlay);
        quad(vertexConsumer, pose, normal, sprite, x1, y1, z1, x1, y2, z1, x1, y2, z2, x1, y1, z2,
            cuboid.west(), -1.0F, 0.0F, 0.0F, packedLight, packedOverlay);
        quad(vertexConsumer, pose, normal, sprite, x1, y2, z2, x1, y2, z1, x2, y2, z1, x2, y2, z2,
            cuboid.up(), 0.0F, 1.0F, 0.0F, packedLight, packedOverlay);
        quad(vertexConsumer, pose, normal, sprite, x1, y1, z1, x1, y1, z2, x2, y1, z2, x2, y1, z1,
            cuboid.down(), 0.0F, -1.0F, 0.0F, packedLight, packedOverlay);
    }

    /**
     * Maps the face rectangle onto the corners in order: first (u2,v2), second (u2,v1), third
     * (u1,v1), fourth (u1,v2). Swapping u1 and u2 in a Face therefore mirrors that face.
     */
    private static void quad(class_4588 vertexConsumer, Matrix4f pose, Matrix3f normal,
                             class_1058 sprite, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3,
                             float x4, float y4, float z4, Face face, float normalX, float normalY,
                             float normalZ, int packedLight, int packedOverlay) {
        vertex(vertexConsumer, pose, normal, sprite, x1, y1, z1, face.u2(), face.v2(),
            normalX, normalY, normalZ, packedLight, packedOverlay);
        vertex(vertexConsumer, pose, normal, sprite, x2, y2, z2, face.u2(), face.v1(),
            normalX, normalY, normalZ, packedLight, packedOverlay);
        vertex(vertexConsumer, pose, normal, sprite, x3, y3, z3, face.u1(), face.v1(),
            normalX, normalY, normalZ, packedLight, packedOverlay);
        vertex(vertexConsumer, pose, normal, sprite, x4, y4, z4, face.u1(), face.v2(),
            normalX, normalY, normalZ, packedLight, packedOverlay);
    }

    private static void vertex(class_4588 vertexConsumer, Matrix4f pose, Matrix3f normal,
                               class_1058 sprite, float x, float y, float z, float u, float v,
                               float normalX, float normalY, float normalZ, int packedLight,
                               int packedOverlay) {
        // Elements are written in the entity vertex order of position, colour, texture, overlay,
        // light, normal, then the vertex is ended. Opaque white leaves the sprite colours
        // untinted.
        vertexConsumer.method_22918(pose, x, y, z)
            .method_1336(255, 255, 255, 255)
            .method_22913(sprite.method_4580(u), sprite.method_4570(v))
            .method_22922(packedOverlay)
            .method_22916(packedLight)
            .method_23763(normal, normalX, normalY, normalZ)
            .method_1344();
    }

    private static Face face(float u1, float v1, float u2, float v2) {
        return new Face(u1, v1, u2, v2);
    }

    /**
     * The argument order is north, east, south, west, up, down; renderCuboid reads the faces by
     * name, so only the constructor calls depend on this order.
     */
    private record Cuboid(float x1, float y1, float z1, float x2, float y2, float z2,
                          Face north, Face east, Face south, Face west, Face up, Face down) {
    }

    private record Face(float u1, float v1, float u2, float v2) {
    }
}
