// Stand-in for Minecraft's OreFeature (intermediary class_3122): a vein around the origin; its own part only fills the box.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3122 extends class_3031<class_3124> {
    public class_3122(Codec<class_3124> codec) { super(codec); }

    @Override
    public boolean method_13151(class_5821<class_3124> context) {
        // A vein along a random horizontal line through the origin, in a box around it (the host's layout of the arguments).
        class_2338 o = context.method_33655();
        class_5819 random = context.method_33654();
        int size = context.method_33656().field_13723;
        float angle = random.method_43057() * (float) Math.PI;
        float half = size / 8.0F;
        int pad = class_3532.method_15386((size / 16.0F * 2.0F + 1.0F) / 2.0F);
        double startX = o.method_10263() + Math.sin(angle) * half, endX = o.method_10263() - Math.sin(angle) * half;
        double startZ = o.method_10260() + Math.cos(angle) * half, endZ = o.method_10260() - Math.cos(angle) * half;
        double startY = o.method_10264() + random.method_43048(3) - 2, endY = o.method_10264() + random.method_43048(3) - 2;
        int reach = class_3532.method_15386(half) + pad;
        return method_13629(context.method_33652(), random, context.method_33656(), startX, endX, startZ, endZ, startY, endY,
                o.method_10263() - reach, o.method_10264() - 2 - pad, o.method_10260() - reach, 2 * reach, 2 * (2 + pad));
    }

    /**
     * Unlike Minecraft, which fills blobs along the line from start to end and may discard ore
     * exposed to air, this stub ignores the line's ends and the discard chance and tries each
     * block of the box at a one-half chance.
     */
    protected boolean method_13629(class_5281 world, class_5819 random, class_3124 config, double startX, double endX, double startZ, double endZ,
            double startY, double endY, int x, int y, int z, int horizontalSize, int verticalSize) {
        boolean placed = false;
        for (int dx = 0; dx < horizontalSize; dx++) {
            for (int dy = 0; dy < verticalSize; dy++) {
                for (int dz = 0; dz < horizontalSize; dz++) {
                    class_2338 p = new class_2338(x + dx, y + dy, z + dz);
                    for (class_3124.class_5876 t : config.field_29063) {
                        if (random.method_43057() < 0.5F && t.field_29068.method_16768(world.method_8320(p), random)) {
                            world.method_8652(p, t.field_29069, 2);
                            placed = true;
                            break;
                        }
                    }
                }
            }
        }
        return placed;
    }
}
