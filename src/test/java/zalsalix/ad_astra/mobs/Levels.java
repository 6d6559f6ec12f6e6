package zalsalix.ad_astra.mobs;

import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2577;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import standin.launch.StandInServer;

/** Levels, floors, mobs and extra players for the mob tests. */
public final class Levels {
    private Levels() {
    }

    /** A square floor of the block at height y, centred on (x, z). */
    public static void floor(class_3218 level, class_2248 block, int x, int y, int z, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                level.method_8652(new class_2338(x + dx, y, z + dz), block.method_9564(), 2 | 16);
            }
        }
    }

    public static void stoneFloor(class_3218 level, int x, int y, int z, int radius) {
        floor(level, class_2246.field_10340, x, y, z, radius);
    }

    /** A second player standing at the position; discard it when done. */
    public static class_3222 player(class_3218 level, double x, double y, double z) {
        class_3222 player = new class_3222(StandInServer.server(), level);
        player.method_5814(x, y, z);
        level.method_8649(player);
        return player;
    }

    /**
     * A ring spawner's try: a stone floor at floorY under the biome in a 129-block square around a player standing
     * on it at (x, 0), then 41 ticks; the mobs of the class there afterwards.
     */
    public static <T extends class_1297> List<T> spawnedAround(class_3218 level, Class<T> type, int x, int floorY, class_5321<class_1959> biome) {
        stoneFloor(level, x, floorY, 0, 64);
        level.standin$fillBiome(new class_2338(x - 64, floorY - 10, -64), new class_2338(x + 64, floorY + 40, 64), biome);
        class_3222 player = player(level, x + 0.5, floorY + 1, 0.5);
        StandInServer.tick(41);
        player.method_31472();
        return entities(level, type, new class_238(x - 70, floorY - 10, -70, x + 70, floorY + 40, 70));
    }

    /** A mob of the type standing at the position. */
    public static <T extends class_1297> T spawn(class_3218 level, class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(level);
        entity.method_5814(x, y, z);
        level.method_8649(entity);
        return entity;
    }

    public static <T extends class_1297> List<T> entities(class_3218 level, Class<T> type, class_238 box) {
        return level.method_8390(type, box, e -> true);
    }

    /** Item entities in the box holding the item. */
    public static long items(class_3218 level, class_1792 item, class_238 box) {
        return level.method_8390(class_1542.class, box, e -> e.method_6983().method_31574(item)).size();
    }

    private static class_1792 carpet;

    /** A carpet block item (the mod names none, so the stand-in registers none). */
    public static class_1792 carpet() {
        if (carpet == null) {
            carpet = class_2378.method_10230(class_7923.field_41178, new class_2960("white_carpet"),
                    new class_1747(new class_2577(class_4970.class_2251.method_9637()), new class_1792.class_1793()));
        }
        return carpet;
    }
}
