// Stand-in for Ad Astra's ClientPlatformUtils: the armour model factory type and the platform hook to register armour renderers.
package earth.terrarium.adastra.client;

import earth.terrarium.adastra.client.fabric.ClientPlatformUtilsImpl;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

public final class ClientPlatformUtils {
    private ClientPlatformUtils() {
    }

    @FunctionalInterface
    public interface ArmorFactory {
        class_572<?> create(class_630 root, class_1304 slot, class_1799 stack, class_572<class_1309> parentModel);
    }

    public static void registerArmor(class_2960 texture, class_5601 layer, ArmorFactory factory, class_1792... items) {
        ClientPlatformUtilsImpl.registerArmor(texture, layer, factory, items);
    }
}
