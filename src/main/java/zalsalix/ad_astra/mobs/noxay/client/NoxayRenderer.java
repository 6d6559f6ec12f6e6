/*
 * Draws Noxay with NoxayModel, one fixed texture and a shadow radius of 0.3.
 */
package zalsalix.ad_astra.mobs.noxay.client;

import zalsalix.ad_astra.mobs.noxay.NoxayEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class NoxayRenderer extends class_927<NoxayEntity, NoxayModel> {
    private static final class_2960 TEXTURE = new class_2960("zalsalix", "textures/entity/noxay/noxay.png");

    public NoxayRenderer(class_5617.class_5618 context) {
        super(context, new NoxayModel(context.method_32167(class_5602.field_27674)), 0.3F);
    }

    /**
     * Block light is always reported as 15, so the Noxay is drawn fully bright regardless of its
     * surroundings.
     */
    @Override
    protected int method_24087(NoxayEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public class_2960 method_3931(NoxayEntity entity) {
        return TEXTURE;
    }
}
