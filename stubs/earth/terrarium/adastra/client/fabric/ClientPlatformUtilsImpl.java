// Stand-in for Ad Astra's Fabric ClientPlatformUtilsImpl: keeps one armour renderer per item; its lambda is what the add-on hooks.
package earth.terrarium.adastra.client.fabric;

import earth.terrarium.adastra.client.ClientPlatformUtils;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

public final class ClientPlatformUtilsImpl {
    public static final Map<class_1792, ArmorRenderer> ARMOR_RENDERERS = new HashMap<>();

    private ClientPlatformUtilsImpl() {
    }

    @FunctionalInterface
    public interface ArmorRenderer {
        void render(class_4587 poseStack, class_4597 buffer, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> original);
    }

    // The lambda below compiles to lambda$registerArmor$0(modelLayer, factory, layer, poseStack, buffer, stack, entity, slot, light, original).
    public static void registerArmor(class_2960 layer, class_5601 modelLayer, ClientPlatformUtils.ArmorFactory factory, class_1792... items) {
        ArmorRenderer renderer = (poseStack, buffer, stack, entity, slot, light, original) -> {
            class_630 root = class_310.method_1551().method_31974().method_32072(modelLayer);
            class_572<?> model = factory.create(root, slot, stack, original);
            render(layer, model, poseStack, buffer, light);
        };
        // Renderers only go into this map; the real code registers them with Fabric API's armour
        // rendering.
        for (class_1792 item : items) ARMOR_RENDERERS.put(item, renderer);
    }

    /**
     * Empty here; the real method draws the model with the texture.
     */
    private static void render(class_2960 texture, class_572<?> model, class_4587 poseStack, class_4597 buffer, int light) {
    }
}
