/*
 * Adds six entries with float values from 0.2 to 1.0 to the map class_3962.field_17566: three
 * AddonItem items and three ad_astra items looked up by id.
 */
package zalsalix.ad_astra.register;

import net.minecraft.class_2960;
import net.minecraft.class_3962;
import net.minecraft.class_7923;

public class Compostables {
    public static void register() {
        class_3962.field_17566.put(AddonItem.GLACIO_SAPLING, 0.3F);
        class_3962.field_17566.put(AddonItem.SALTPETER, 0.2F);
        class_3962.field_17566.put(AddonItem.DEVELOPED_BIODOSIMETER, 1.0F);

        // These lookups run when register is called, so it must run after the ad_astra items are
        // in class_7923.field_41178.
        class_3962.field_17566.put(class_7923.field_41178.method_10223(new class_2960("ad_astra", "glacian_leaves")), 0.3F);
        class_3962.field_17566.put(class_7923.field_41178.method_10223(new class_2960("ad_astra", "strophar_mushroom")), 0.3F);
        class_3962.field_17566.put(class_7923.field_41178.method_10223(new class_2960("ad_astra", "aeronos_mushroom")), 0.3F);
    }
}
