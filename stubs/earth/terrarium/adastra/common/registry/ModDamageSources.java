// Stand-in for Ad Astra's ModDamageSources: the damage-type keys the add-on checks.
package earth.terrarium.adastra.common.registry;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class ModDamageSources {
    public static final class_5321<class_8110> OXYGEN = class_5321.method_29179(class_7924.field_42534, new class_2960("ad_astra", "oxygen"));

    private ModDamageSources() {
    }
}
