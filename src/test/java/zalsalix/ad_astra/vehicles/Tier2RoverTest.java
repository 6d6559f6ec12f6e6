/*
 * Checks the tier 2 rover and its item. Placing the item keeps the fuel and energy written into
 * the stack, and breaking the rover returns both on the dropped item. When ridden, the tier 2
 * rover reaches 0.8 times a tier 1 rover's speed, and its rider loses less health from the same
 * fall. Each test uses its own moon coordinates around x 9000 and 9100 and discards the entities
 * it made.
 */
package zalsalix.ad_astra.vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.adastra.common.entities.vehicles.Rover;
import earth.terrarium.adastra.common.registry.ModEntityTypes;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3611;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;
import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverItem;

/** The tier 2 rover and its item; the rover mixins (speed, half fall damage). */
class Tier2RoverTest {
    @Test
    void placedRoverKeepsTheItemsFuelAndEnergyAndBreakingReturnsThem() {
        class_3218 moon = StandInServer.level("ad_astra:moon");
        // A stone floor around 9000, 20, 0 gives the item a surface to be used on.
        Levels.stoneFloor(moon, 9000, 20, 0, 4);
        class_1799 stack = new class_1799(AddonItem.TIER_2_ROVER);
        // The stack carries 1200 fuel and 5000 energy before placement, and the same two values
        // are then expected on the rover and again on its drop.
        Tier2RoverItem.writeFluid(stack, FluidHolder.of((class_3611) ModFluids.FUEL.get(), 1200L));
        Tier2RoverItem.writeRoverData(stack, 5000L, false);
        class_3222 player = Levels.player(moon, 9000.5, 21, 3.5);
        player.method_6122(class_1268.field_5808, stack);
        class_2338 clicked = new class_2338(9000, 20, 0);
        // The use hits the top face of the clicked block at its centre, with the player standing
        // three blocks away on z.
        stack.method_7909().method_7884(new class_1838(player, class_1268.field_5808,
                new class_3965(class_243.method_24953(clicked), class_2350.field_11036, clicked, false)));

        List<Tier2RoverEntity> rovers = Levels.entities(moon, Tier2RoverEntity.class, new class_238(clicked).method_1014(4));
        // The search box is the clicked block grown by 4 on each side, and exactly one rover must
        // be inside it, so a double spawn also fails.
        assertEquals(1, rovers.size());
        Tier2RoverEntity rover = rovers.get(0);
        assertEquals(1200L, rover.fluid().getFluidAmount());
        assertEquals(5000L, rover.getStoredEnergy());

        // A player hit of 1.0 breaks the rover. The search below takes the first item entity
        // holding a TIER_2_ROVER stack and throws if there is none.
        rover.method_5643(player.method_48923().method_48812(player), 1.0F);
        class_1799 drop = Levels.entities(moon, class_1542.class, new class_238(clicked).method_1014(4)).stream()
                .map(class_1542::method_6983).filter(item -> item.method_31574(AddonItem.TIER_2_ROVER)).findFirst().orElseThrow();
        // The fuel is read back through botarium's fluid container view of the dropped stack.
        assertEquals(1200L, FluidContainer.of(new ItemStackHolder(drop)).getFirstFluid().getFluidAmount());
        assertEquals(5000L, Tier2RoverItem.getStoredEnergy(drop));
        player.method_31472();
    }

    @Test
    void riddenTier2RoverDrivesSlowerAndHalvesItsRidersFallDamage() {
        class_3218 moon = StandInServer.level("ad_astra:moon");
        Tier2RoverEntity rover = Levels.spawn(moon, AddonEntity.TIER_2_ROVER, 9100.5, 21, 0.5);
        // Both rovers get 1000 fuel and stand ten blocks apart on x, each with its own rider, so
        // the rover type is the only difference between them.
        rover.fluidContainer().insertFluid(FluidHolder.of((class_3611) ModFluids.FUEL.get(), 1000L), false);
        Rover tier1 = Levels.spawn(moon, ModEntityTypes.TIER_1_ROVER.get(), 9110.5, 21, 0.5);
        tier1.fluidContainer().insertFluid(FluidHolder.of((class_3611) ModFluids.FUEL.get(), 1000L), false);
        class_3222 driver = Levels.player(moon, 9100.5, 21, 0.5);
        class_3222 other = Levels.player(moon, 9110.5, 21, 0.5);
        driver.method_5804(rover);
        other.method_5804(tier1);
        StandInServer.tick(25);
        // 0.6944445 times 0.8 is about 0.5556, and the 1e-4 tolerance absorbs float rounding in
        // both speed checks.
        assertEquals(0.6944445F * 0.8F, rover.speed(), 1.0E-4F);
        assertEquals(0.6944445F, tier1.speed(), 1.0E-4F);

        float health = driver.method_6032();
        // A 10-block fall at multiplier 1.0 costs the tier 2 rider 4 health against 7 for the tier
        // 1 rider.
        driver.method_5747(10.0F, 1.0F, driver.method_48923().method_48830());
        assertEquals(health - 4.0F, driver.method_6032());
        health = other.method_6032();
        other.method_5747(10.0F, 1.0F, other.method_48923().method_48830());
        assertEquals(health - 7.0F, other.method_6032());
        driver.method_31472();
        other.method_31472();
        // Both rovers are discarded as well, so neither is found by another test's entity search.
        rover.method_31472();
        tier1.method_31472();
    }
}
