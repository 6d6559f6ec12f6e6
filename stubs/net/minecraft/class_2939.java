// Stand-in for Minecraft's Carver (intermediary class_2939): base of the mod's cave carver; carves ellipsoids into a chunk.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class class_2939<C extends class_5871> {
    protected static final class_2680 field_13294 = class_2246.field_10543.method_9564();
    private final Codec<C> codec;

    public class_2939(Codec<C> configCodec) { this.codec = configCodec; }

    public Codec<C> standinCodec() { return codec; }

    public int method_12710() { return 4; }

    /**
     * Abstract in Minecraft's Carver; here every carver passes when nextFloat is at most the
     * config probability.
     */
    public boolean method_12705(C config, class_5819 random) { return random.method_43057() <= config.field_13738; }

    /**
     * Abstract in Minecraft; here it carves nothing unless a subclass overrides it.
     */
    public boolean method_12702(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_5819 random,
            class_6350 aquifer, class_1923 pos, class_6643 mask) {
        return false;
    }

    protected boolean method_33978(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_6350 aquifer,
            double x, double y, double z, double horizontalScale, double verticalScale, class_6643 mask, class_2939.class_5874 skip) {
        // An ellipsoid around (x, y, z), clipped to the chunk and the carving height; each block not skipped and not yet
        // in the mask goes to method_16581, top-down in each column.
        class_1923 cp = chunk.method_12004();
        int startX = cp.method_8326(), startZ = cp.method_8328();
        int minX = Math.max(class_3532.method_15357(x - horizontalScale) - startX - 1, 0);
        int maxX = Math.min(class_3532.method_15357(x + horizontalScale) - startX, 15);
        int minZ = Math.max(class_3532.method_15357(z - horizontalScale) - startZ - 1, 0);
        int maxZ = Math.min(class_3532.method_15357(z + horizontalScale) - startZ, 15);
        int minY = Math.max(class_3532.method_15357(y - verticalScale) - 1, context.method_33986() + 1);
        int maxY = Math.min(class_3532.method_15357(y + verticalScale) + 1, context.method_33986() + context.method_33987() - 8);
        boolean carved = false;
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2338.class_2339 down = new class_2338.class_2339();
        for (int lx = minX; lx <= maxX; lx++) {
            double dx = (startX + lx + 0.5 - x) / horizontalScale;
            for (int lz = minZ; lz <= maxZ; lz++) {
                double dz = (startZ + lz + 0.5 - z) / horizontalScale;
                if (dx * dx + dz * dz >= 1.0) {
                    continue;
                }
                MutableBoolean grassy = new MutableBoolean(false);
                for (int by = maxY; by > minY; by--) {
                    double dy = (by - 0.5 - y) / verticalScale;
                    if (skip.shouldSkip(context, dx, dy, dz, by) || mask.method_12024(lx, by, lz)) {
                        continue;
                    }
                    mask.method_12026(lx, by, lz);
                    pos.method_10103(startX + lx, by, startZ + lz);
                    down.method_10103(startX + lx, by - 1, startZ + lz);
                    carved |= method_16581(context, config, chunk, biomes, mask, pos, down, aquifer, grassy);
                }
            }
        }
        return carved;
    }

    /**
     * Writes field_13294 at every position and returns true; Minecraft's version skips blocks the
     * config cannot replace and takes air, water or lava from the aquifer.
     */
    protected boolean method_16581(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> biomes, class_6643 mask,
            class_2338.class_2339 pos, class_2338.class_2339 downPos, class_6350 aquifer, MutableBoolean replacedGrassy) {
        chunk.method_12010(pos, field_13294, false);
        return true;
    }

    public interface class_5874 {
        boolean shouldSkip(class_5873 context, double scaledRelativeX, double scaledRelativeY, double scaledRelativeZ, int y);
    }
}
