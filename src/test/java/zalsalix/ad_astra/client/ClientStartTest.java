/*
 * Checks what the mod's client start registered in the client registries: render layers, fluid
 * renderers, network receivers, screens, item and entity renderers, particles and feature layers.
 * It reads their maps directly and builds each renderer from an empty context. The second test
 * drives the syringe gun, radiometer and biodosimeter and checks that their model predicates and
 * colour providers follow changes to item state.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_326;
import net.minecraft.class_3887;
import net.minecraft.class_3929;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_6395;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.methane.MethaneFluid;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankManager;
import zalsalix.ad_astra.machine.liquid_tank.client.LiquidTankBackpackLayer;
import zalsalix.ad_astra.register.AddonBlock;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonMenu;
import zalsalix.ad_astra.register.AddonParticle;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerItem;
import zalsalix.ad_astra.util.radiation.radiometer.RadiometerManager;
import zalsalix.ad_astra.worldgen.titan.weather.TitanWeatherSync;

/** The client start fills every client registry, and what it registers builds and answers. */
class ClientStartTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void clientStartRegistersEveryClientPart() {
        BlockRenderLayerMap layers = BlockRenderLayerMap.INSTANCE;
        assertEquals(class_1921.method_23581(), layers.blocks.get(AddonBlock.LIQUID_TANK));
        assertEquals(class_1921.method_23583(), layers.blocks.get(AddonBlock.TITAN_ICE));
        // A block constant that was still null when registered would show up as a null key, so the
        // map must have none.
        assertFalse(layers.blocks.containsKey(null));
        assertEquals(class_1921.method_23583(), layers.fluids.get(MethaneFluid.SOURCE));
        assertTrue(ModelLoadingPlugin.ADDED_MODELS.contains(new class_2960("ad_astra", "block/titan_globe_cube")));
        assertNotNull(FluidRenderHandlerRegistry.INSTANCE.get(LiqxeneFluid.FLOWING));
        // Each sync channel needs a client receiver, and the channel id is used as the failure
        // message.
        for (class_2960 channel : List.of(RadiometerManager.SYNC_PACKET_ID, LiquidTankManager.SYNC_PACKET_ID, TitanWeatherSync.TITAN_WEATHER_PACKET_ID)) {
            assertTrue(ClientPlayNetworking.RECEIVERS.containsKey(channel), channel.toString());
        }
        // All nine menus must have a screen provider; ZalsaLixStartTest expects nine registered
        // AddonMenu entries as well, so a new menu has to appear in both places.
        for (var menu : List.of(AddonMenu.CRUSHER, AddonMenu.CRYSTALLIZER, AddonMenu.LABORATORY_CENTRIFUGE, AddonMenu.COMBUSTION_GENERATOR,
                AddonMenu.ATMOSPHERIC_CONDENSER, AddonMenu.LIQXENE_PUMP, AddonMenu.IMPROVED_SOLAR_PANEL, AddonMenu.DEER, AddonMenu.TIER_2_ROVER)) {
            assertNotNull(class_3929.getProvider(menu.get()));
        }
        // These three items are drawn by built-in item renderers, not by plain models.
        for (var item : List.of(AddonItem.GLACIAN_BED, AddonItem.TITAN_GLOBE, AddonItem.TIER_2_ROVER)) {
            assertNotNull(BuiltinItemRendererRegistry.INSTANCE.get(item));
        }
        // Exactly six particle factories, and only the methane rain one is checked by name.
        assertEquals(6, ParticleFactoryRegistry.getInstance().factories.size());
        assertNotNull(ParticleFactoryRegistry.getInstance().factories.get(AddonParticle.METHANE_RAIN));

        // Every block-entity and entity renderer the start registers builds from its context.
        for (var type : List.of(AddonBlockEntity.GLACIAN_BED, AddonBlockEntity.COMBUSTION_GENERATOR, AddonBlockEntity.LABORATORY_CENTRIFUGE, AddonBlockEntity.LIQUID_TANK)) {
            // Each factory is built from a default-constructed context, so a factory that reads
            // anything this context leaves unset fails here.
            assertNotNull(class_5616.getFactory(type.get()).create(new class_5614.class_5615()));
        }
        // Every registered entity renderer factory is built the same way, and the deer's must be
        // among the eight.
        assertEquals(8, EntityRendererRegistry.FACTORIES.size());
        for (class_5617<?> factory : EntityRendererRegistry.FACTORIES.values()) {
            assertNotNull(factory.create(new class_5617.class_5618()));
        }
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(AddonEntity.DEER));

        // The backpack layer goes on player renderers only.
        List<class_3887<?, ?>> added = new ArrayList<>();
        class_1007 playerRenderer = new class_1007(new class_5617.class_5618(), false);
        // Fires the feature-renderer callback for the player entity type; the raw types let the
        // player renderer pass as the callback's generic renderer. Any listener that adds a layer
        // for players ends up in added.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers((class_1299) class_1299.field_6097, playerRenderer, added::add, new class_5617.class_5618());
        // Exactly one layer is added for players, and it must be the liquid tank backpack layer.
        assertEquals(1, added.size());
        assertInstanceOf(LiquidTankBackpackLayer.class, added.get(0));
    }

    @Test
    void colourAndPredicateProvidersAnswerFromItemState() {
        // This test needs a server player so that it can fire the syringe gun.
        class_3222 player = StandInServer.start("minecraft:overworld");
        class_6395 empty = FabricModelPredicateProviderRegistry.PROVIDERS.get(AddonItem.SYRINGE_GUN).get(new class_2960("zalsalix", "empty"));
        class_326 syringeColour = ColorProviderRegistry.ITEM.get(AddonItem.SYRINGE_GUN);
        class_1799 gun = new class_1799(AddonItem.SYRINGE_GUN);
        // A gun that has not been used reports empty as 1.0 and draws plain white, 0xFFFFFF, in
        // layer 0.
        assertEquals(1.0F, empty.call(gun, null, null, 0));
        assertEquals(0xFFFFFF, syringeColour.getColor(gun, 0));
        try {
            // The gun goes in the main hand with four antirad 1 in the off hand, and using it is
            // expected to leave the gun holding antirad.
            player.method_6122(class_1268.field_5808, gun);
            player.method_6122(class_1268.field_5810, new class_1799(AddonItem.ANTIRAD_1, 4));
            AddonItem.SYRINGE_GUN.method_7836(player.method_51469(), player, class_1268.field_5808);
        } finally {
            player.method_6122(class_1268.field_5808, class_1799.field_8037);
            player.method_6122(class_1268.field_5810, class_1799.field_8037);
        }
        // After use, empty reads 0.0; layer 0 takes antirad 1's own colour, while layer 1 stays
        // white.
        assertEquals(0.0F, empty.call(gun, null, null, 0));
        class_326 antiradColour = ColorProviderRegistry.ITEM.get(AddonItem.ANTIRAD_1);
        assertEquals(antiradColour.getColor(new class_1799(AddonItem.ANTIRAD_1), 0), syringeColour.getColor(gun, 0));
        assertEquals(0xFFFFFF, syringeColour.getColor(gun, 1));

        class_6395 screen = FabricModelPredicateProviderRegistry.PROVIDERS.get(AddonItem.RADIOMETER).get(new class_2960("zalsalix", "screen"));
        class_1799 radiometer = new class_1799(AddonItem.RADIOMETER);
        // The screen predicate follows RadiometerItem.setScreenOn, reading 0.0 while off and 1.0
        // while on.
        assertEquals(0.0F, screen.call(radiometer, null, null, 0));
        RadiometerItem.setScreenOn(radiometer, true);
        assertEquals(1.0F, screen.call(radiometer, null, null, 0));

        class_326 dosimeterColour = ColorProviderRegistry.ITEM.get(AddonItem.DEVELOPED_BIODOSIMETER);
        // Only the first number passed to createUndeveloped varies here, with 0, 10 and 300; the
        // other stays 0.
        int none = dosimeterColour.getColor(BiodosimeterItem.createUndeveloped(AddonItem.DEVELOPED_BIODOSIMETER, 0, 0), 0);
        int low = dosimeterColour.getColor(BiodosimeterItem.createUndeveloped(AddonItem.DEVELOPED_BIODOSIMETER, 10, 0), 0);
        int high = dosimeterColour.getColor(BiodosimeterItem.createUndeveloped(AddonItem.DEVELOPED_BIODOSIMETER, 300, 0), 0);
        // Only the zero case is pinned to white; the other two only have to differ, so retuning
        // the colour curve does not break the test.
        assertEquals(0xFFFFFF, none);
        assertNotEquals(none, low);
        assertNotEquals(low, high);
    }
}
