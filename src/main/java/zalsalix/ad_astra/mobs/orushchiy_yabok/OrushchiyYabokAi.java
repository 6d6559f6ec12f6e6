/*
 * Installs the Orushchiy Yabok goals in priority order, where a lower number wins when goals
 * compete: swimming, then fleeing danger at speed 1.4, the flying scream, the give, the ground
 * scream, wandering at speed 0.8, watching players within 6 blocks, and idly looking around.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok;

import zalsalix.ad_astra.mobs.orushchiy_yabok.give.OrushchiyYabokGiveGoal;
import zalsalix.ad_astra.mobs.orushchiy_yabok.scream.OrushchiyYabokFlyingScreamGoal;
import zalsalix.ad_astra.mobs.orushchiy_yabok.scream.OrushchiyYabokScreamGoal;

import net.minecraft.class_1347;
import net.minecraft.class_1355;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1657;

public final class OrushchiyYabokAi {
    private OrushchiyYabokAi() {}

    public static void registerGoals(class_1355 goalSelector, OrushchiyYabokEntity entity) {
        goalSelector.method_6277(0, new class_1347(entity));
        goalSelector.method_6277(1, new class_1374(entity, 1.40D));
        goalSelector.method_6277(2, new OrushchiyYabokFlyingScreamGoal(entity));
        goalSelector.method_6277(3, new OrushchiyYabokGiveGoal(entity));
        goalSelector.method_6277(4, new OrushchiyYabokScreamGoal(entity));
        goalSelector.method_6277(5, new class_1379(entity, 0.80D));
        goalSelector.method_6277(6, new class_1361(entity, class_1657.class, 6.0F));
        goalSelector.method_6277(7, new class_1376(entity));
    }
}
