/*
 * createAttributes builds on the shared surface spider attribute set. The attack override wraps
 * the parent's attack, so the extra effect is applied only after damage that the parent reports.
 */
package zalsalix.ad_astra.mobs.ammonia_spider;

import zalsalix.ad_astra.mobs.surface_spider.SurfaceSpiderEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Surface spider variant whose successful melee hits apply a short blindness
 * effect to living targets.
 */
public class AmmoniaSpiderEntity extends SurfaceSpiderEntity {
    private static final int BLINDNESS_DURATION_TICKS = 60; // 3 seconds.

    public AmmoniaSpiderEntity(class_1299<? extends class_1628> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 createAttributes() {
        // This starts from the surface spider builder and changes only the attack damage entry.
        return SurfaceSpiderEntity.createSurfaceSpiderAttributes()
                // 3.0 base attack damage.
                .method_26868(class_5134.field_23721, 3.0D);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The parent call runs first and decides whether the hit counted. When it returns false,
        // no effect is applied and false is passed back.
        boolean damaged = super.method_6121(target);

        // A target that is not a class_1309 can still be damaged but gets no effect. The spider is
        // passed as the effect's source.
        if (damaged && target instanceof class_1309 livingTarget) {
            livingTarget.method_37222(
                    new class_1293(class_1294.field_5919, BLINDNESS_DURATION_TICKS),
                    this
            );
        }

        return damaged;
    }
}
