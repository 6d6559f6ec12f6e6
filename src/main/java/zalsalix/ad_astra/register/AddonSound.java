/*
 * Registers sound events for the addon's creatures, blocks and radiometer item in
 * class_7923.field_41172, one static field per sound, each routed through the private register
 * helper. The fields initialize in declaration order when the class first loads. So every event
 * exists once registerModSounds, or any first field access, returns.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class AddonSound {
    /**
     * No instances; the class exists only for its static fields.
     */
    private AddonSound() {
    }

    /**
     * Paths are used as given, so this field gets the id zalsalix:entity.orushchiy_yabok.screem_1.
     */
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_1 = register("entity.orushchiy_yabok.screem_1");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_2 = register("entity.orushchiy_yabok.screem_2");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_3 = register("entity.orushchiy_yabok.screem_3");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_4 = register("entity.orushchiy_yabok.screem_4");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_1_GIVE = register("entity.orushchiy_yabok.screem_1_give");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_2_GIVE = register("entity.orushchiy_yabok.screem_2_give");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_3_GIVE = register("entity.orushchiy_yabok.screem_3_give");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_DEAD_1 = register("entity.orushchiy_yabok.screem_dead_1");
    public static final class_3414 ORUSHCHIY_YABOK_SCREEM_DEAD_2 = register("entity.orushchiy_yabok.screem_dead_2");

    /**
     * The four deer steps are separate numbered events; nothing here chooses among them, so any
     * variation has to be picked by the code that plays them.
     */
    public static final class_3414 DEER_STEP_1 = register("entity.deer.step_1");
    public static final class_3414 DEER_STEP_2 = register("entity.deer.step_2");
    public static final class_3414 DEER_STEP_3 = register("entity.deer.step_3");
    public static final class_3414 DEER_STEP_4 = register("entity.deer.step_4");
    public static final class_3414 DEER_DAMAGE_1 = register("entity.deer.damage_1");
    public static final class_3414 DEER_DAMAGE_2 = register("entity.deer.damage_2");
    public static final class_3414 DEER_JUMP = register("entity.deer.jump");
    public static final class_3414 DEER_DEAD = register("entity.deer.dead");

    /**
     * These paths use block.crystal_grower although the fields say GROWER; sound resource
     * definitions must match the path, not the field name.
     */
    public static final class_3414 GROWER_MALACHITE_1 = register("block.crystal_grower.malachite_1");
    public static final class_3414 GROWER_MALACHITE_2 = register("block.crystal_grower.malachite_2");
    public static final class_3414 GROWER_MALACHITE_3 = register("block.crystal_grower.malachite_3");
    public static final class_3414 GROWER_MALACHITE_4 = register("block.crystal_grower.malachite_4");

    public static final class_3414 ETRIUM_CRACKLE = register("block.etrium_alloy.crackle");
    public static final class_3414 ETRIUM_CRUSH = register("block.etrium_alloy.crush");

    public static final class_3414 RADIOMETER_CLICK = register("item.radiometer.click");
    public static final class_3414 RADIOMETER_LOW = register("item.radiometer.low");
    public static final class_3414 RADIOMETER_MEDIUM = register("item.radiometer.medium");
    public static final class_3414 RADIOMETER_FAST = register("item.radiometer.fast");

    /**
     * Builds the id from the path and registers the event created from that id under the same id.
     * For example, "entity.deer.jump" becomes zalsalix:entity.deer.jump for both. Each path must
     * be unique across the fields.
     */
    private static class_3414 register(String path) {
        // One id object serves as both the registry key and the event's own location, so the two
        // cannot drift apart.
        final class_2960 id = new class_2960("zalsalix", path);
        // method_10230 returns the object it registered, which is why each field can be assigned
        // straight from this call.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Logs only; by the time its body runs, class initialization has already registered every
     * field.
     */
    public static void registerModSounds() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация звуков прошла успешно.");
    }
}
