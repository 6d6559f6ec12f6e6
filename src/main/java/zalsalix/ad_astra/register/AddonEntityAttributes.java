/*
 * Attaches default attributes to the five mob entity types, each built by that mob class's own
 * createAttributes. Reading AddonEntity.DEER initializes AddonEntity first, so the types are
 * registered before they are used here. The rover and liquid tank entities get no attributes.
 */
package zalsalix.ad_astra.register;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.mobs.ammonia_soldier.AmmoniaSoldierEntity;
import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;
import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.mobs.noxay.NoxayEntity;
import zalsalix.ad_astra.mobs.orushchiy_yabok.OrushchiyYabokEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public final class AddonEntityAttributes {

    private AddonEntityAttributes() {
    }

    public static void register() {
        // A mob type added to AddonEntity gets no default attributes from this method unless it
        // has a matching line here.
        FabricDefaultAttributeRegistry.register(AddonEntity.DEER, DeerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AddonEntity.ORUSHCHIY_YABOK, OrushchiyYabokEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AddonEntity.AMMONIA_SPIDER, AmmoniaSpiderEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AddonEntity.AMMONIA_SOLDIER, AmmoniaSoldierEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(AddonEntity.NOXAY, NoxayEntity.createAttributes());
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация атрибутов сущностей прошла успешно.");
    }
}
