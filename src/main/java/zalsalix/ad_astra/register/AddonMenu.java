/*
 * Registers menu types for the addon's machines, the deer and the tier 2 rover through Ad Astra's
 * ModMenus.MENUS, each under its own key and wrapped in a supplier, so the type is created when
 * the registrar invokes it rather than here. The seven machine entries share one factory shape.
 * The lambda receives a sync id, the player inventory and a buffer. It resolves the machine's
 * block entity from that buffer and hands all three to the menu constructor. registerModMenus only
 * logs, but calling it first touches the class and so runs every static registration above.
 */
package zalsalix.ad_astra.register;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;

import earth.terrarium.adastra.common.menus.base.BaseContainerMenu;
import earth.terrarium.adastra.common.registry.ModMenus;
import earth.terrarium.botarium.common.registry.RegistryHelpers;

import zalsalix.ad_astra.ZalsaLix;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserBlockEntity;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserMenu;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorBlockEntity;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorMenu;
import zalsalix.ad_astra.machine.crusher.CrusherBlockEntity;
import zalsalix.ad_astra.machine.crusher.CrusherMenu;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerBlockEntity;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerMenu;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelBlockEntity;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelMenu;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeBlockEntity;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeMenu;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpBlockEntity;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpMenu;
import zalsalix.ad_astra.mobs.deer.DeerMenu;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverMenu;

import net.minecraft.class_3917;

public class AddonMenu {
    /**
     * DEER hands its constructor reference straight to createMenuType, so unlike the machine
     * entries below, no block entity is looked up from the buffer for it.
     */
    public static final RegistryEntry<class_3917<DeerMenu>> DEER = ModMenus.MENUS.register("deer", () ->
            RegistryHelpers.createMenuType(DeerMenu::new));

    /**
     * Each machine entry pairs a key, a menu class and a block entity class; adding or changing a
     * machine means changing all three together, since getBlockEntityFromBuf is typed by the class
     * argument and its result feeds the menu constructor directly. The level comes from
     * inventory.field_7546.method_37908(), so the lookup uses the opening player's own level.
     */
    public static final RegistryEntry<class_3917<ImprovedSolarPanelMenu>> IMPROVED_SOLAR_PANEL = ModMenus.MENUS.register("improved_solar_panel", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new ImprovedSolarPanelMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, ImprovedSolarPanelBlockEntity.class))));
    public static final RegistryEntry<class_3917<CrusherMenu>> CRUSHER = ModMenus.MENUS.register("crusher", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new CrusherMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, CrusherBlockEntity.class))));
    public static final RegistryEntry<class_3917<AtmosphericCondenserMenu>> ATMOSPHERIC_CONDENSER = ModMenus.MENUS.register("atmospheric_condenser", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new AtmosphericCondenserMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, AtmosphericCondenserBlockEntity.class))));
    public static final RegistryEntry<class_3917<LiqxenePumpMenu>> LIQXENE_PUMP = ModMenus.MENUS.register("liqxene_pump", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new LiqxenePumpMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, LiqxenePumpBlockEntity.class))));
    public static final RegistryEntry<class_3917<CrystallizerMenu>> CRYSTALLIZER = ModMenus.MENUS.register("crystallizer", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new CrystallizerMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, CrystallizerBlockEntity.class))));
    public static final RegistryEntry<class_3917<LaboratoryCentrifugeMenu>> LABORATORY_CENTRIFUGE = ModMenus.MENUS.register("laboratory_centrifuge", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new LaboratoryCentrifugeMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, LaboratoryCentrifugeBlockEntity.class))));
    public static final RegistryEntry<class_3917<CombustionGeneratorMenu>> COMBUSTION_GENERATOR = ModMenus.MENUS.register("combustion_generator", () -> RegistryHelpers.createMenuType((syncId, inventory, buf) -> new CombustionGeneratorMenu(syncId, inventory, BaseContainerMenu.getBlockEntityFromBuf(inventory.field_7546.method_37908(), buf, CombustionGeneratorBlockEntity.class))));

    /**
     * Like DEER, the rover entry passes its constructor reference directly instead of resolving a
     * block entity from the buffer.
     */
    public static final RegistryEntry<class_3917<Tier2RoverMenu>> TIER_2_ROVER = ModMenus.MENUS.register("tier_2_rover", () -> RegistryHelpers.createMenuType(Tier2RoverMenu::new));

    /**
     * Only logs a success message; its real effect is forcing class initialization, so it must run
     * during setup before the menus are expected to be registered.
     */
    public static void registerModMenus() {
        ZalsaLix.LOGGER.info("ZalsaLix: регистрация меню прошла успешно.");
    }
}
