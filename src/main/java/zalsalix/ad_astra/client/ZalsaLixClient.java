/*
 * Registers the mod's client-side presentation once at client start-up. It covers extra models to
 * load, render layers for blocks looked up by id, item tint and model-predicate providers, and
 * renderers for block entities, items, entities and particles. It also registers the screens bound
 * to menu types and calls the register method of several client helper classes. The only state
 * shared across calls is the pair of static Glacian bed fields, which the bed item renderer reuses
 * on every draw. Registrations run in the order written in onInitializeClient, and the id lookups
 * read the block registry at that point, so those blocks must already be registered.
 */
package zalsalix.ad_astra.client;

import earth.terrarium.adastra.client.renderers.blocks.GlobeBlockEntityRenderer;

import zalsalix.ad_astra.blocks.bed.GlacianBedBlockEntity;
import zalsalix.ad_astra.blocks.bed.GlacianBedRenderer;
import zalsalix.ad_astra.client.fluid.FluidClientRegistry;
import zalsalix.ad_astra.client.particle.EtriumChargeParticle;
import zalsalix.ad_astra.client.particle.MethaneParticleRegistry;
import zalsalix.ad_astra.client.planet_gui.GalileoSolarSystemRenderer;
import zalsalix.ad_astra.client.radiation.radiometer.ClientRadiometer;
import zalsalix.ad_astra.item.radiation.RadiationColoredItem;
import zalsalix.ad_astra.item.radiation.RadiationMedicineItem;
import zalsalix.ad_astra.item.radiation.SyringeGunItem;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserMenu;
import zalsalix.ad_astra.machine.atmospheric_condenser.AtmosphericCondenserScreen;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorMenu;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorRenderer;
import zalsalix.ad_astra.machine.combustion_generator.CombustionGeneratorScreen;
import zalsalix.ad_astra.machine.crusher.CrusherMenu;
import zalsalix.ad_astra.machine.crusher.CrusherScreen;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerMenu;
import zalsalix.ad_astra.machine.crystallizer.CrystallizerScreen;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelMenu;
import zalsalix.ad_astra.machine.improved_solar_panel.ImprovedSolarPanelScreen;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeMenu;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeRenderer;
import zalsalix.ad_astra.machine.laboratory_centrifuge.LaboratoryCentrifugeScreen;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankRenderer;
import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankBackpackLayer;
import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankBackpackRenderer;
import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankClient;
import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankDropRenderer;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpMenu;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpScreen;
import zalsalix.ad_astra.mobs.ammonia_soldier.client.renderer.AmmoniaSoldierRenderer;
import zalsalix.ad_astra.mobs.ammonia_spider.client.renderer.AmmoniaSpiderRenderer;
import zalsalix.ad_astra.mobs.deer.DeerMenu;
import zalsalix.ad_astra.mobs.deer.client.renderer.DeerRenderer;
import zalsalix.ad_astra.mobs.deer.client.screen.DeerScreen;
import zalsalix.ad_astra.mobs.noxay.client.NoxayRenderer;
import zalsalix.ad_astra.mobs.orushchiy_yabok.client.renderer.OrushchiyYabokRenderer;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonMenu;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverMenu;
import zalsalix.ad_astra.vehicles.rover.tier_2.client.Tier2RoverRenderer;
import zalsalix.ad_astra.vehicles.rover.tier_2.client.Tier2RoverScreen;
import zalsalix.ad_astra.worldgen.titan.weather.client.TitanWeatherClientSync;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_1007;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_7923;

/**
 * Fabric client entry point: the loader calls onInitializeClient once on the client, and
 * everything this class sets up happens inside that call.
 */
public class ZalsaLixClient implements ClientModInitializer {

    /**
     * Fixed block state used only for drawing the bed item: the state from
     * AddonBlock.GLACIAN_BED.method_9564() with property class_2244.field_9967 set to
     * class_2742.field_12560. It is built when this class is first loaded, so
     * AddonBlock.GLACIAN_BED must already be non-null by then or class initialization fails.
     */
    private static final class_2680 GLACIAN_BED_ITEM_STATE =
            AddonBlock.GLACIAN_BED.method_9564()
                    .method_11657(class_2244.field_9967, class_2742.field_12560);

    /**
     * A block entity at position class_2338.field_10980 that is never placed in a world. The bed
     * item renderer draws this one instance for every bed stack, so it carries no per-stack data
     * and all bed items look alike.
     */
    private static final GlacianBedBlockEntity GLACIAN_BED_ITEM_ENTITY =
            new GlacianBedBlockEntity(class_2338.field_10980, GLACIAN_BED_ITEM_STATE);

    @Override
    public void onInitializeClient() {
        // Printed to standard output before any registration runs, so it appears even if a later
        // step below throws.
        System.out.println("ZalsaLix: регистрация клиента прошла успешно.");

        // Namespace for almost every id built below; the extra model ids and the glacian door use
        // "ad_astra" instead.
        final String modid = "zalsalix";

        // Requests extra models by id so the loader loads them alongside the others and renderers
        // can fetch them by id. The lambda runs when models are loaded, not at this call.
        ModelLoadingPlugin.register(context -> {
            context.addModels(
                    new class_2960("ad_astra", "block/titan_globe_cube"),
                    LaboratoryCentrifugeRenderer.CENTRIFUGE_MODEL
            );

            // Adds each tube model id from LaboratoryCentrifugeRenderer.TUBE_MODELS one by one; an
            // empty array adds none.
            for (class_2960 tubeModel : LaboratoryCentrifugeRenderer.TUBE_MODELS) {
                context.addModels(tubeModel);
            }
        });

        // Most ids use the zalsalix namespace, but the door is looked up under ad_astra, so it
        // must exist there.
        class_2960[] cutoutBlocks = new class_2960[]{
                new class_2960(modid, "glacian_sapling"),
                new class_2960(modid, "improved_solar_panel"),
                new class_2960(modid, "liqxene_pump"),
                new class_2960(modid, "liquid_tank"),
                new class_2960(modid, "combustion_generator"),
                new class_2960(modid, "laboratory_centrifuge"),
                new class_2960(modid, "titan_globe"),
                new class_2960(modid, "cinnabar_cluster"),
                new class_2960(modid, "large_cinnabar_bud"),
                new class_2960(modid, "medium_cinnabar_bud"),
                new class_2960(modid, "small_cinnabar_bud"),
                new class_2960(modid, "organic_crystal_cluster"),
                new class_2960(modid, "large_organic_crystal_bud"),
                new class_2960(modid, "medium_organic_crystal_bud"),
                new class_2960(modid, "small_organic_crystal_bud"),
                new class_2960(modid, "malachite_cluster"),
                new class_2960(modid, "large_malachite_bud"),
                new class_2960(modid, "medium_malachite_bud"),
                new class_2960(modid, "small_malachite_bud"),
                new class_2960(modid, "saltpeter_cluster"),
                new class_2960(modid, "large_saltpeter_bud"),
                new class_2960(modid, "medium_saltpeter_bud"),
                new class_2960(modid, "small_saltpeter_bud"),
                new class_2960(modid, "sulfur_cluster"),
                new class_2960(modid, "large_sulfur_bud"),
                new class_2960(modid, "medium_sulfur_bud"),
                new class_2960(modid, "small_sulfur_bud"),
                new class_2960("ad_astra", "glacian_door")

        };

        // Resolves each id through registry class_7923.field_41175 and assigns that block the
        // layer class_1921.method_23581(). A misspelled id or wrong namespace would not map to the
        // intended block, so its layer would not change.
        for (class_2960 id : cutoutBlocks) {
            class_2248 block = class_7923.field_41175.method_10223(id);
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
        }

        // These blocks get layer class_1921.method_23583() instead. No id appears in both arrays,
        // so each block is assigned exactly one layer here.
        class_2960[] translucentBlocks = new class_2960[]{
                new class_2960(modid, "transparent_sulfur_crystal"),
                new class_2960(modid, "transparent_saltpeter_crystal"),
                new class_2960(modid, "transparent_malachite_crystal"),
                new class_2960(modid, "transparent_cinnabar_crystal"),
                new class_2960(modid, "transparent_organic_crystal_block"),
                new class_2960(modid, "titan_ice")
        };

        for (class_2960 id : translucentBlocks) {
            class_2248 block = class_7923.field_41175.method_10223(id);
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23583());
        }

        // Runs each helper's own register method in this order, after the layer setup above and
        // before the providers and renderers below.
        FluidClientRegistry.register();
        MethaneParticleRegistry.register();
        GalileoSolarSystemRenderer.register();
        TitanWeatherClientSync.register();
        LiquidTankClient.register();
        ClientRadiometer.register();

        // Only tint layer 0 of the methane bottle is coloured 0x2D2525. Every other layer returns
        // 0xFFFFFF, which leaves its texture colours unchanged.
        ColorProviderRegistry.ITEM.register(
                (stack, index) -> index == 0 ? 0x2D2525 : 0xFFFFFF,
                AddonItem.METHANE_BOTTLE
        );

        // One provider serves all the listed solution, concentrate and antirad items and picks by
        // interface. A RadiationColoredItem is tinted on layer 1, a RadiationMedicineItem on layer
        // 0, and anything else stays white. An item implementing both would match only the first
        // check, so its layer 0 would stay white.
        ColorProviderRegistry.ITEM.register((stack, index) -> {
            class_1792 item = stack.method_7909();
            if (item instanceof RadiationColoredItem coloredItem) {
                return index == 1 ? coloredItem.zalsalix$getTintColor() : 0xFFFFFF;
            }

            // Reads the same item again; the value equals the one from the first read, so the
            // second instanceof test sees the same object.
            item = stack.method_7909();
            if (item instanceof RadiationMedicineItem radiationMedicineItem) {
                return index == 0 ? radiationMedicineItem.zalsalix$getTintColor() : 0xFFFFFF;
            }

            return 0xFFFFFF;
        },
                AddonItem.MINERAL_SOLUTION,
                AddonItem.WATER_TEST_TUBE,
                AddonItem.COAL_SOLUTION,
                AddonItem.STICKY_SOLUTION,
                AddonItem.IODIZED_SOLUTION,
                AddonItem.COPPER_SOLUTION,
                AddonItem.IRON_SOLUTION,
                AddonItem.SALTPETER_SOLUTION,
                AddonItem.SULFUR_SOLUTION,
                AddonItem.GELATIN_SOLUTION,
                AddonItem.COAL_CONCENTRATE,
                AddonItem.ORGANIC_SOLUTION,
                AddonItem.IODINE_CONCENTRATE,
                AddonItem.GOLD_SOLUTION,
                AddonItem.MERCURY_SOLUTION,
                AddonItem.MINERAL_CONCENTRATE,
                AddonItem.ORGANIC_CONCENTRATE,
                AddonItem.ANTIRAD_1,
                AddonItem.ANTIRAD_2,
                AddonItem.ANTIRAD_3
        );

        // Both the layer choice and the colour are left to BiodosimeterItem.getTintColor(stack,
        // index). A listed item that is not a BiodosimeterItem falls back to white on every layer.
        ColorProviderRegistry.ITEM.register((stack, index) -> {
            class_1792 item = stack.method_7909();
            if (item instanceof BiodosimeterItem biodosimeterItem) {
                return biodosimeterItem.getTintColor(stack, index);
            }
            return 0xFFFFFF;
        },
                AddonItem.EMPTY_BIODOSIMETER,
                AddonItem.UNDEVELOPED_BIODOSIMETER,
                AddonItem.DEVELOPED_BIODOSIMETER
        );

        // Layer 0 colour comes from the stack itself through SyringeGunItem.getColor, so two guns
        // with different contents can show different tints.
        ColorProviderRegistry.ITEM.register(
                (stack, index) -> index == 0 ? SyringeGunItem.getColor(stack) : 0xFFFFFF,
                AddonItem.SYRINGE_GUN
        );
        // Predicate "zalsalix:empty" yields 1.0 when getCharges is zero or negative, else 0.0, and
        // model overrides can switch on that value. For example, 3 charges give 0.0 and 0 charges
        // give 1.0.
        FabricModelPredicateProviderRegistry.register(
                AddonItem.SYRINGE_GUN,
                new class_2960(modid, "empty"),
                (stack, level, entity, seed) -> SyringeGunItem.getCharges(stack) <= 0 ? 1.0F : 0.0F
        );
        // Predicate "zalsalix:screen" yields 1.0 while RadiometerItem.isScreenOn(stack) is true
        // and 0.0 otherwise, letting the item model pick a variant.
        FabricModelPredicateProviderRegistry.register(
                AddonItem.RADIOMETER,
                new class_2960(modid, "screen"),
                (stack, level, entity, seed) -> RadiometerItem.isScreenOn(stack) ? 1.0F : 0.0F
        );

        // Binds each block-entity type to a renderer constructor through class_5616.method_32144.
        // The types are read with .get() on the AddonBlockEntity entries, so those types must be
        // registered before this method runs.
        class_5616.method_32144(
                AddonBlockEntity.GLACIAN_BED.get(),
                GlacianBedRenderer::new
        );

        class_5616.method_32144(
                AddonBlockEntity.COMBUSTION_GENERATOR.get(),
                CombustionGeneratorRenderer::new
        );

        class_5616.method_32144(
                AddonBlockEntity.LABORATORY_CENTRIFUGE.get(),
                LaboratoryCentrifugeRenderer::new
        );

        class_5616.method_32144(
                AddonBlockEntity.LIQUID_TANK.get(),
                LiquidTankRenderer::new
        );

        // Each draw of the bed item renders the shared GLACIAN_BED_ITEM_ENTITY through
        // method_23077 on the object from class_310.method_1551().method_31975(). The stack and
        // mode arguments are ignored; only poseStack, buffer, light and overlay are passed on.
        BuiltinItemRendererRegistry.INSTANCE.register(
                AddonItem.GLACIAN_BED,
                (stack, mode, poseStack, buffer, light, overlay) ->
                        class_310.method_1551().method_31975()
                                .method_23077(
                                        GLACIAN_BED_ITEM_ENTITY,
                                        poseStack,
                                        buffer,
                                        light,
                                        overlay
                                )
        );

        // One renderer instance is created here and its method_3166 is registered for the Titan
        // globe item, so every globe stack is drawn by the same object.
        GlobeBlockEntityRenderer.ItemRenderer titanGlobeItemRenderer =
                new GlobeBlockEntityRenderer.ItemRenderer();

        BuiltinItemRendererRegistry.INSTANCE.register(
                AddonItem.TITAN_GLOBE,
                titanGlobeItemRenderer::method_3166
        );

        // As with the globe, a single rover item renderer instance is shared by every TIER_2_ROVER
        // stack.
        Tier2RoverRenderer.ItemRenderer tier2RoverItemRenderer =
                new Tier2RoverRenderer.ItemRenderer();

        BuiltinItemRendererRegistry.INSTANCE.register(
                AddonItem.TIER_2_ROVER,
                tier2RoverItemRenderer::method_3166
        );

        // Each screen factory maps a menu type from AddonMenu to its screen constructor. The
        // explicit lambda parameter types fix the menu class, so it must match the class the
        // AddonMenu entry was created with or this will not compile.
        class_3929.method_17542(
                AddonMenu.IMPROVED_SOLAR_PANEL.get(),
                (ImprovedSolarPanelMenu menu, class_1661 inventory, class_2561 title) ->
                        new ImprovedSolarPanelScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.CRUSHER.get(),
                (CrusherMenu menu, class_1661 inventory, class_2561 title) ->
                        new CrusherScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.ATMOSPHERIC_CONDENSER.get(),
                (AtmosphericCondenserMenu menu, class_1661 inventory, class_2561 title) ->
                        new AtmosphericCondenserScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.LIQXENE_PUMP.get(),
                (LiqxenePumpMenu menu, class_1661 inventory, class_2561 title) ->
                        new LiqxenePumpScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.CRYSTALLIZER.get(),
                (CrystallizerMenu menu, class_1661 inventory, class_2561 title) ->
                        new CrystallizerScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.LABORATORY_CENTRIFUGE.get(),
                (LaboratoryCentrifugeMenu menu, class_1661 inventory, class_2561 title) ->
                        new LaboratoryCentrifugeScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.COMBUSTION_GENERATOR.get(),
                (CombustionGeneratorMenu menu, class_1661 inventory, class_2561 title) ->
                        new CombustionGeneratorScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.DEER.get(),
                (DeerMenu menu, class_1661 inventory, class_2561 title) ->
                        new DeerScreen(menu, inventory, title)
        );

        class_3929.method_17542(
                AddonMenu.TIER_2_ROVER.get(),
                (Tier2RoverMenu menu, class_1661 inventory, class_2561 title) ->
                        new Tier2RoverScreen(menu, inventory, title)
        );

        // Particle type ETRIUM_CHARGE gets its factory from EtriumChargeParticle.Provider::new.
        ParticleFactoryRegistry.getInstance().register(
                AddonParticle.ETRIUM_CHARGE,
                EtriumChargeParticle.Provider::new
        );

        // Binds each entity type to a renderer constructor reference; the constructor is invoked
        // later, when renderers are built, not at this call.
        EntityRendererRegistry.register(AddonEntity.DEER, DeerRenderer::new);
        EntityRendererRegistry.register(AddonEntity.ORUSHCHIY_YABOK, OrushchiyYabokRenderer::new);
        EntityRendererRegistry.register(AddonEntity.AMMONIA_SPIDER, AmmoniaSpiderRenderer::new);
        EntityRendererRegistry.register(AddonEntity.AMMONIA_SOLDIER, AmmoniaSoldierRenderer::new);
        EntityRendererRegistry.register(AddonEntity.NOXAY, NoxayRenderer::new);

        // The rover, the tank backpack and the dropped tank use the same entity renderer
        // registration as the mobs above.
        EntityRendererRegistry.register(AddonEntity.TIER_2_ROVER, Tier2RoverRenderer::new);
        EntityRendererRegistry.register(
                AddonEntity.LIQUID_TANK_BACKPACK,
                LiquidTankBackpackRenderer::new
        );

        EntityRendererRegistry.register(
                AddonEntity.LIQUID_TANK_DROP,
                LiquidTankDropRenderer::new
        );

        // Adds the tank backpack layer to player renderers only
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, registrationHelper, context) -> {
                    // The callback fires for every living entity renderer. Both checks are needed:
                    // the type test limits the layer to class_1299.field_6097, and the pattern
                    // match supplies the class_1007 that the LiquidTankBackpackLayer constructor
                    // takes.
                    if (entityType == class_1299.field_6097
                            && entityRenderer instanceof class_1007 playerRenderer) {

                        registrationHelper.register(
                                new LiquidTankBackpackLayer(playerRenderer)
                        );
                    }
                }
        );
    }
}
