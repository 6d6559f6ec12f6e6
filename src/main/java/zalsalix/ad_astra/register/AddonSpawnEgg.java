/*
 * Creates five spawn egg items with class_1826, one per creature type held in AddonEntity, and
 * registers each in class_7923.field_41178 under zalsalix:<name>. The constructors read
 * AddonEntity fields, so loading this class initializes AddonEntity first if it has not been
 * initialized already.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AddonSpawnEgg {
    /**
     * Private and empty; the class is used only through its static members.
     */
    private AddonSpawnEgg() {

    }

    /**
     * Each egg takes its entity type, two hex int arguments and a fresh default
     * class_1792.class_1793. The two ammonia eggs share 0xa80e0e as their second value.
     */
    public static final class_1792 DEER_SPAWN_EGG = register("deer_spawn_egg", new class_1826(AddonEntity.DEER, 0xe7dfe4, 0xa07691, new class_1792.class_1793()));
    public static final class_1792 ORUSHCHIY_YABOK_SPAWN_EGG = register("orushchiy_yabok_spawn_egg", new class_1826(AddonEntity.ORUSHCHIY_YABOK, 0xf9f8f8, 0x6e6268, new class_1792.class_1793()));
    public static final class_1792 AMMONIA_SPIDER_SPAWN_EGG = register("ammonia_spider_spawn_egg", new class_1826(AddonEntity.AMMONIA_SPIDER, 0xebdddd, 0xa80e0e, new class_1792.class_1793()));
    public static final class_1792 AMMONIA_SOLDIER_SPAWN_EGG = register("ammonia_soldier_spawn_egg", new class_1826(AddonEntity.AMMONIA_SOLDIER, 0x827e74, 0xa80e0e, new class_1792.class_1793()));
    public static final class_1792 NOXAY_SPAWN_EGG = register("noxay_spawn_egg", new class_1826(AddonEntity.NOXAY, 0x554c4c, 0x231a1a, new class_1792.class_1793()));

    /**
     * Registers the item under zalsalix:<name> and returns it, so each field holds the registered
     * instance.
     */
    private static class_1792 register(final String name, final class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("zalsalix", name), item);
    }

    /**
     * Logs only; the registrations have already run by the time the body executes.
     */
    public static void registerModSpawnEggs() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация яиц призыва прошла успешно.");
    }
}
