// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): keeps its model and feature list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return this.field_4738.add(feature);
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return null;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        // As the host: poses the model, draws it in its texture's layer, then each feature.
        float age = entity.field_6012 + tickDelta;
        // Limb and head angles are zero here, and no flip, scale or body rotation is applied,
        // unlike the game's renderer.
        field_4737.method_2819(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);
        field_4737.method_2828(matrices, vertexConsumers.getBuffer(field_4737.method_23500(method_3931(entity))), light,
                class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0.0F, 0.0F, tickDelta, age, 0.0F, 0.0F);
        }
    }

    protected float method_4039(T entity) {
        return 90.0F;
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    /**
     * Does nothing here; the game rotates the matrices by body yaw and death.
     */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw,
                               float tickDelta) {
    }
}
