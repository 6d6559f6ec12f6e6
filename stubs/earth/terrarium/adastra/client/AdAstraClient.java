// Stand-in for Ad Astra's client entry: its key bindings.
package earth.terrarium.adastra.client;

import net.minecraft.class_304;

public final class AdAstraClient {
    public static final class_304 KEY_TOGGLE_SUIT_FLIGHT = new class_304("key.ad_astra.toggle_suit_flight", 86, "key.categories.ad_astra");

    private AdAstraClient() {
    }
}
