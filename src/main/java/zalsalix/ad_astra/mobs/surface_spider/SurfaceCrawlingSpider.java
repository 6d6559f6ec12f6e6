/*
 * Contract a mob implements to use SurfaceCrawlHelper: it stores the attached face and its dash
 * and reattach timers, and exposes itself as a mob. The defaults always allow crawling and set
 * crawl speed to 1.15 times the movement-speed attribute.
 */
package zalsalix.ad_astra.mobs.surface_spider;

import net.minecraft.class_1308;
import net.minecraft.class_2350;

public interface SurfaceCrawlingSpider {
    class_2350 getSurfaceDirection();

    void setSurfaceDirection(class_2350 direction);

    class_1308 asSurfaceMob();

    /**
     * While this is true, the helper leaves gravity on and skips surface movement.
     */
    boolean isSurfaceDashing();

    boolean canStartSurfaceDash();

    void startSurfaceDashCooldown();

    void startSurfaceDashBurst(int duration);

    boolean isSurfaceReattachBlocked();

    void blockSurfaceReattach(int duration);

    default boolean canUseSurfaceCrawl() {
        return true;
    }

    default double surfaceCrawlSpeedMultiplier() {
        return 1.15D;
    }
}
