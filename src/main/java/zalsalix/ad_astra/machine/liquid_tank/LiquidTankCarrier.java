/*
 * Lets a holder report, read, write and take out saved liquid tank data as a compound tag.
 */
package zalsalix.ad_astra.machine.liquid_tank;

import net.minecraft.class_2487;

public interface LiquidTankCarrier {
    boolean zalsalix$hasLiquidTank();

    class_2487 zalsalix$getLiquidTankData();

    void zalsalix$setLiquidTankData(class_2487 tag);

    class_2487 zalsalix$removeLiquidTankData();
}
