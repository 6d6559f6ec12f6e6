// Stand-in for Minecraft's OreFeature (intermediary class_3122): a simple blob of ore around the origin.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3122 extends class_3031<class_3124> {
    public class_3122(Codec<class_3124> codec) { super(codec); }

    @Override
    public boolean method_13151(class_5821<class_3124> context) {
        class_2338 o = context.method_33655();
        int r = Math.max(1, (int) Math.cbrt(context.method_33656().field_13723));
        return method_13629(context.method_33652(), context.method_33654(), context.method_33656(), o.method_10263() - r, o.method_10264() - r, o.method_10260() - r,
                o.method_10263() + r, o.method_10264() + r, o.method_10260() + r, o.method_10263() - r, o.method_10264() - r, o.method_10260() - r, 2 * r + 1, 2 * r + 1);
    }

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
