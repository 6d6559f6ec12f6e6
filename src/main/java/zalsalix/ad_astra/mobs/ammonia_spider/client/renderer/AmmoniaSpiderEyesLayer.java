/*
 * Gives the ammonia spider's eye layer a single render type, built once and returned for every
 * spider. Unlike the soldier's eye layer, it does not override rendering and makes no per-mode
 * choice.
 */
package zalsalix.ad_astra.mobs.ammonia_spider.client.renderer;

import zalsalix.ad_astra.mobs.ammonia_spider.AmmoniaSpiderEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4606;
import net.minecraft.class_611;

/**
 * Glowing eye overlay for the ammonia spider.
 */
public class AmmoniaSpiderEyesLayer extends class_4606<AmmoniaSpiderEntity, class_611<AmmoniaSpiderEntity>> {
    private static final class_1921 EYES = class_1921.method_23026(
            new class_2960("zalsalix", "textures/entity/ammonia_spider/ammonia_spider_eyes.png")
    );

    public AmmoniaSpiderEyesLayer(class_3883<AmmoniaSpiderEntity, class_611<AmmoniaSpiderEntity>> renderer) {
        super(renderer);
    }

    @Override
    public class_1921 method_23193() {
        return EYES;
    }
}
