/*
 * Move controller for crawling spiders. With crawling off it defers entirely to the inherited
 * controller. Otherwise it consumes one pending move order per tick and turns the body toward the
 * move direction. On a face other than field_11033 it also pushes velocity along that face through
 * SurfaceCrawlHelper.applySurfaceVelocity.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import net.minecraft.class_1335;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

/**
 * Converts horizontal navigation into movement projected onto the current attachment surface.
 */
public class SurfaceSpiderMoveControl extends class_1335 {
    private final SurfaceCrawlingSpider spider;

    public SurfaceSpiderMoveControl(SurfaceCrawlingSpider spider) {
        super(spider.asSurfaceMob());
        this.spider = spider;
    }

    @Override
    public void method_6240() {
        if (!this.spider.canUseSurfaceCrawl()) {
            super.method_6240();
            return;
        }

        // With no pending field_6378 order, forward input is zeroed, so the spider halts between
        // orders.
        if (this.field_6374 != class_1335.class_1336.field_6378) {
            this.field_6371.method_5930(0.0F);
            return;
        }

        // Setting field_6377 consumes the order, so a new target must arrive each tick to keep
        // moving.
        this.field_6374 = class_1335.class_1336.field_6377;
        class_243 toTarget = new class_243(
                this.field_6370 - this.field_6371.method_23317(),
                this.field_6369 - this.field_6371.method_23318(),
                this.field_6367 - this.field_6371.method_23321()
        );

        // Stop when the target point is effectively reached.
        if (toTarget.method_1027() < 2.5E-7D) {
            this.field_6371.method_5930(0.0F);
            return;
        }

        class_2350 surfaceDirection = this.spider.getSurfaceDirection();
        class_243 surfaceMovement = surfaceDirection == class_2350.field_11033
                ? new class_243(toTarget.field_1352, 0.0D, toTarget.field_1350)
                : SurfaceCrawlHelper.projectOnSurface(toTarget, surfaceDirection);
        // If projection leaves almost nothing, as when moving straight into the attached face, the
        // horizontal offset is used so the spider still turns.
        if (surfaceMovement.method_1027() < 1.0E-5D) {
            surfaceMovement = new class_243(toTarget.field_1352, 0.0D, toTarget.field_1350);
        }
        if (surfaceMovement.method_37268() > 1.0E-5D) {
            // atan2(z, x) in degrees minus 90 gives the yaw: movement along +z gives 90 - 90 = 0.
            // The turn is limited to 90 degrees per tick.
            float targetYaw = (float) (class_3532.method_15349(surfaceMovement.field_1350, surfaceMovement.field_1352) * 57.2957763671875) - 90.0F;
            this.field_6371.method_36456(this.method_6238(this.field_6371.method_36454(), targetYaw, 90.0F));
        }

        float speed = (float) (this.field_6372 * this.field_6371.method_26825(class_5134.field_23719));
        this.field_6371.method_6125(speed);
        this.field_6371.method_5930(1.0F);

        // Face velocity is the unit projected direction times speed and
        // surfaceCrawlSpeedMultiplier: speed 0.3 with a multiplier of 1.5 gives 0.45.
        if (surfaceDirection != class_2350.field_11033 && surfaceMovement.method_1027() > 1.0E-5D) {
            SurfaceCrawlHelper.applySurfaceVelocity(
                    this.spider,
                    surfaceMovement.method_1029().method_1021(speed * this.spider.surfaceCrawlSpeedMultiplier())
            );
        }
    }

}
