// Stand-in for Ad Astra's ModFluidTags: the fluid tags the add-on checks.
package earth.terrarium.adastra.common.tags;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ModFluidTags {
    public static final class_6862<class_3611> OXYGEN = class_6862.method_40092(class_7924.field_41270, new class_2960("ad_astra", "oxygen"));

    private ModFluidTags() {
    }
}
