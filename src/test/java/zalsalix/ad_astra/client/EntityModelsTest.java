/*
 * Renders a deer twice, with a call to method_5614 between the two renders, then renders a rover
 * entity and the rover item. Each render runs inside assertDoesNotThrow, so an exception from
 * loading or drawing any of these models fails the test. Entity renderers come from the factory
 * registered for the entity's type. The item is drawn through the renderer registered for the
 * rover item.
 */
package zalsalix.ad_astra.client;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_811;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.deer.DeerEntity;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

/** The deer and rover models load their bbmodel files and render, adult and baby deer, rover and rover item. */
class EntityModelsTest {
    @SuppressWarnings("unchecked")
    private static <T extends class_1297> void render(T entity) {
        // The factory is looked up by the entity's method_5864 value and builds the renderer from
        // a fresh class_5618 context. The cast is unchecked because nothing in the lookup ties the
        // renderer's type to T.
        class_897<T> renderer = (class_897<T>) EntityRendererRegistry.FACTORIES.get(entity.method_5864()).create(new class_5617.class_5618());
        // Each call gets a new class_4587 and a new class_4598, so no pose or buffer state carries
        // from one render into the next.
        renderer.method_3936(entity, 0.0F, 0.5F, new class_4587(), new class_4597.class_4598(), 0xF000F0);
    }

    @Test
    void deerAndRoverModelsRender() {
        class_3218 level = StandInServer.start("minecraft:overworld").method_51469();
        DeerEntity deer = new DeerEntity(AddonEntity.DEER, level);
        assertDoesNotThrow(() -> render(deer));
        // The deer gets -24000 through method_5614 between its two renders, so the second render
        // draws the same deer in a different state from the first.
        deer.method_5614(-24000);
        assertDoesNotThrow(() -> render(deer));
        assertDoesNotThrow(() -> render(new Tier2RoverEntity(AddonEntity.TIER_2_ROVER, level)));
        assertDoesNotThrow(() -> BuiltinItemRendererRegistry.INSTANCE.get(AddonItem.TIER_2_ROVER)
                .render(new class_1799(AddonItem.TIER_2_ROVER), class_811.field_4315, new class_4587(), new class_4597.class_4598(), 0xF000F0, 0));
    }
}
