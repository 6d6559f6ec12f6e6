/*
 * Builds a single saddle box hung under a "body" anchor and draws it as an overlay model whose
 * parts show only for a saddled deer. The public constructor bakes the layer from createBodyLayer
 * and then finds "body" and "saddle" by name, so those names must match the mesh. The renderer
 * calls method_2819 before each draw to set visibility. method_22948 returns only the anchor, so
 * the saddle is reached and drawn through its parent.
 */
package zalsalix.ad_astra.mobs.deer.client.model;

import com.google.common.collect.ImmutableList;

import zalsalix.ad_astra.mobs.deer.DeerEntity;

import net.minecraft.class_4592;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Saddle overlay model drawn on top of the Deer body.
 */
public class DeerSaddleModel extends class_4592<DeerEntity> {
    private final class_630 bodyAnchor;
    private final class_630 saddle;

    public DeerSaddleModel() {
        // Bakes the mesh once and passes its root on, so both part references are resolved when
        // the model is built.
        this(createBodyLayer().method_32109());
    }

    private DeerSaddleModel(class_630 root) {
        super(true, 16.2F, 1.36F, 2.7272F, 2.0F, 20.0F);
        this.bodyAnchor = root.method_32086("body");
        this.saddle = bodyAnchor.method_32086("saddle");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117(
                "body",
                class_5606.method_32108(),
                class_5603.method_32090(0.0F, 11.0F, 5.0F)
        );
        // The box starts at (-4.75, -18, -9), measures 10 by 9 by 9, reads the texture from (26,
        // 0), and is grown by 0.5 on each side so it sits just outside the body.
        body.method_32117(
                "saddle",
                class_5606.method_32108().method_32101(26, 0).method_32098(
                        -4.75F,
                        -18.0F,
                        -9.0F,
                        10.0F,
                        9.0F,
                        9.0F,
                        new class_5605(0.5F)
                ),
                class_5603.field_27701
        );
        // 64 by 64 is the texture size the UVs are laid out against; the texture bound at draw
        // time must use the same layout.
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(DeerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both the anchor and its child are switched, so an unsaddled deer draws nothing from this
        // model even if it is rendered.
        boolean saddled = entity.method_6725();
        this.bodyAnchor.field_3665 = saddled;
        this.saddle.field_3665 = saddled;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        // No head parts; everything is drawn through the body list.
        return ImmutableList.of();
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return ImmutableList.of(this.bodyAnchor);
    }
}
