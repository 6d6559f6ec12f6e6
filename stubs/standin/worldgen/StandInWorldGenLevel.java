// Stand-in for the level a chunk generator hands to features and carvers: ground of one block up to a surface height
// everywhere (none of it stored), every write kept by the level it extends, heights from both.
package standin.worldgen;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class StandInWorldGenLevel extends class_3218 {
    private final class_2680 ground;
    private final int surfaceY;
    private final Set<Long> written = new HashSet<>();

    /** A level (not ticked by the server) whose untouched blocks are {@code ground} up to {@code surfaceY}, air above. */
    public StandInWorldGenLevel(MinecraftServer server, class_5321<class_1937> key, class_2680 ground, int surfaceY) {
        super(server, key);
        this.ground = ground;
        this.surfaceY = surfaceY;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        long key = pos.method_10063();
        if (blocks.containsKey(key) || written.contains(key)) {
            return super.method_8320(pos);
        }
        return untouched(pos);
    }

    private class_2680 untouched(class_2338 pos) {
        return pos.method_10264() <= surfaceY && pos.method_10264() >= method_31607() ? ground : class_2246.field_10124.method_9564();
    }

    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        long key = pos.method_10063();
        if (method_8477(pos) && written.add(key) && !blocks.containsKey(key)) {
            // the first write: the untouched block becomes a stored one, so the host's write sees it as the old state
            class_2680 untouched = untouched(pos);
            if (!untouched.method_26215()) {
                blocks.put(key, untouched);
            }
        }
        return super.method_30092(pos, state, flags, maxUpdateDepth);
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        for (int y = Math.max(surfaceY, super.method_8624(heightmap, x, z) - 1); y >= method_31607(); y--) {
            if (heightmap.method_16402().test(method_8320(new class_2338(x, y, z)))) {
                return y + 1;
            }
        }
        return method_31607();
    }
}
