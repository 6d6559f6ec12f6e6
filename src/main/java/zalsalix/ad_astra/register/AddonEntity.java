/*
 * Builds and registers the addon's entity types: five mobs, a rover and two liquid tank entities.
 * Each field hands a configured builder to register, which builds the type with its id string and
 * registers it under zalsalix:<name>. The fields are initialized in declaration order during
 * static initialization, which registerModEntities triggers. That call must therefore come before
 * anything needs these types, such as AddonEntityAttributes, which reads DEER and the other mob
 * fields.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBackpackEntity;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankDropEntity;
import zalsalix.ad_astra.mobs.ammonia_soldier.AmmoniaSoldierEntity;
import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;
import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.mobs.noxay.NoxayEntity;
import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class AddonEntity {

    /**
     * The category constant in the factory call groups the types: DEER and ORUSHCHIY_YABOK share
     * one, AMMONIA_SPIDER, AMMONIA_SOLDIER and NOXAY another, and the rover and both liquid tank
     * entities a third. The int builder argument is 10 here and for the rover, and 8 for the rest.
     */
    public static final class_1299<DeerEntity> DEER = register(
            "deer",
            class_1299.class_1300.method_5903(DeerEntity::new, class_1311.field_6294)
                    .method_17687(1.3964844F, 1.6F)
                    .method_27299(10)
    );

    public static final class_1299<OrushchiyYabokEntity> ORUSHCHIY_YABOK = register(
            "orushchiy_yabok",
            class_1299.class_1300.method_5903(OrushchiyYabokEntity::new, class_1311.field_6294)
                    .method_17687(1.1F, 1.35F)
                    .method_27299(8)
    );

    public static final class_1299<AmmoniaSpiderEntity> AMMONIA_SPIDER = register(
            "ammonia_spider",
            class_1299.class_1300.method_5903(AmmoniaSpiderEntity::new, class_1311.field_6302)
                    .method_17687(0.56F, 0.4F)
                    .method_27299(8)
    );

    public static final class_1299<AmmoniaSoldierEntity> AMMONIA_SOLDIER = register(
            "ammonia_soldier",
            class_1299.class_1300.method_5903(AmmoniaSoldierEntity::new, class_1311.field_6302)
                    .method_17687(1.4F, 0.9F)
                    .method_27299(8)
    );

    public static final class_1299<NoxayEntity> NOXAY = register(
            "noxay",
            class_1299.class_1300.method_5903(NoxayEntity::new, class_1311.field_6302)
                    .method_17687(0.4F, 0.8F)
                    .method_27299(8)
    );

    /**
     * The rover alone adds the no-argument builder call method_19947, placed before its other
     * settings.
     */
    public static final class_1299<Tier2RoverEntity> TIER_2_ROVER = register(
            "tier_2_rover",
            class_1299.class_1300.method_5903(Tier2RoverEntity::new, class_1311.field_17715)
                    .method_19947()
                    .method_27299(10)
                    .method_17687(3.05F, 2.7F)
    );

    public static final class_1299<LiquidTankBackpackEntity> LIQUID_TANK_BACKPACK = register(
            "liquid_tank_backpack",
            class_1299.class_1300.method_5903(LiquidTankBackpackEntity::new, class_1311.field_17715)
                    .method_27299(8)
                    .method_17687(0.1F, 0.1F)
    );

    public static final class_1299<LiquidTankDropEntity> LIQUID_TANK_DROP = register(
            "liquid_tank_drop",
            class_1299.class_1300.method_5903(LiquidTankDropEntity::new, class_1311.field_17715)
                    .method_27299(8)
                    .method_17687(0.75F, 0.75F)
    );

    /**
     * Private constructor: the class is used only through its static fields and methods.
     */
    private AddonEntity() {
    }

    /**
     * Registers under zalsalix:<name> and passes the same id, as a string, to the builder. For
     * "deer" both are "zalsalix:deer"; they are built from the same name, so they always match.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("zalsalix", name),
                builder.method_5905(new class_2960("zalsalix", name).toString()));
    }

    /**
     * Only logs; calling it loads the class, so every field above is registered before it returns.
     */
    public static void registerModEntities() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация сущностей прошла успешно.");
    }
}
