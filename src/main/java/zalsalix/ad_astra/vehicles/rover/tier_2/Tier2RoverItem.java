/*
 * Item form of a tier-2 rover that carries fuel and rover state in its stack data and turns them
 * into a spawned entity. Energy and the battery-lock flag live in one nested compound.
 * writeRoverData writes that compound, getStoredEnergy reads it for the tooltip, and
 * applyRoverData reads it when the item is used on a block. Fuel lives in the stack's fluid
 * container; writeFluid fills it and method_7884 copies it into the rover. createCreativeStack
 * uses both writers to produce a stack with 3000 fuel and energy equal to the ostrum-tier
 * capacity.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2;

import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.entities.vehicles.Rover;
import earth.terrarium.adastra.common.items.vehicles.RoverItem;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.adastra.common.utils.FluidUtils;
import earth.terrarium.adastra.common.utils.TooltipUtils;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;

import zalsalix.ad_astra.register.AddonItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3611;

public class Tier2RoverItem extends RoverItem {
	/**
	 * Key of the nested compound; the two keys below are fields inside it, not at the stack's
	 * root.
	 */
	private static final String ITEM_DATA_TAG = "Tier2RoverData";
	private static final String ITEM_ENERGY_TAG = "Energy";
	private static final String ITEM_BATTERY_LOCKED_TAG = "BatteryLocked";

	public Tier2RoverItem(Supplier<class_1299<?>> type, class_1792.class_1793 properties) {
		super(type, properties);
	}

	public static class_1799 createCreativeStack() {
		class_1799 stack = AddonItem.TIER_2_ROVER.method_7854();
		writeFluid(stack, FluidHolder.of((class_3611) ModFluids.FUEL.get(), 3000L));
		writeRoverData(stack, MachineConfig.ostrumTierEnergyCapacity, false);
		return stack;
	}

	/**
	 * Both values are always written into a new compound that is stored under ITEM_DATA_TAG.
	 */
	public static void writeRoverData(class_1799 stack, long energy, boolean batteryLocked) {
		class_2487 roverData = new class_2487();
		roverData.method_10544(ITEM_ENERGY_TAG, energy);
		roverData.method_10556(ITEM_BATTERY_LOCKED_TAG, batteryLocked);
		stack.method_7948().method_10566(ITEM_DATA_TAG, roverData);
	}

	/**
	 * Each field is checked by its NBT type id (10 compound, 4 long, 1 byte, which is how booleans
	 * are stored) and applied on its own. A missing compound, or a field that is absent or of the
	 * wrong type, leaves the entity's current value untouched.
	 */
	public static void applyRoverData(Tier2RoverEntity entity, class_1799 stack) {
		if (stack.method_7969() == null || !stack.method_7969().method_10573(ITEM_DATA_TAG, 10)) {
			return;
		}
		class_2487 roverData = stack.method_7969().method_10562(ITEM_DATA_TAG);
		if (roverData.method_10573(ITEM_ENERGY_TAG, 4)) {
			entity.setStoredEnergy(roverData.method_10537(ITEM_ENERGY_TAG));
		}
		if (roverData.method_10573(ITEM_BATTERY_LOCKED_TAG, 1)) {
			entity.setBatteryLocked(roverData.method_10577(ITEM_BATTERY_LOCKED_TAG));
		}
	}

	/**
	 * Returns 0 when the stack has no compound or no long energy field, so a stack without rover
	 * data shows zero energy in the tooltip.
	 */
	public static long getStoredEnergy(class_1799 stack) {
		if (stack.method_7969() == null || !stack.method_7969().method_10573(ITEM_DATA_TAG, 10)) {
			return 0L;
		}
		class_2487 roverData = stack.method_7969().method_10562(ITEM_DATA_TAG);
		if (!roverData.method_10573(ITEM_ENERGY_TAG, 4)) {
			return 0L;
		}
		return roverData.method_10537(ITEM_ENERGY_TAG);
	}

	/**
	 * Tank 0 gets the holder's fluid and amount, at most the capacity. Nothing is written if the
	 * stack exposes no fluid container.
	 */
	public static void writeFluid(class_1799 stack, FluidHolder fluid) {
		FluidContainer itemFluid = FluidContainer.of(new ItemStackHolder(stack));
		if (itemFluid == null) {
			return;
		}
		// A one-tank container sized like the item's tank 0 accepts any fluid and serializes the
		// clamped holder into the stack's tag. For example, 3000 fuel offered to a 2000 tank
		// stores 2000.
		SimpleFluidContainer simpleFluidContainer = new SimpleFluidContainer(itemFluid.getTankCapacity(0), 1, (slot, holder) -> true);
		simpleFluidContainer.setFluid(0, fluid.copyWithAmount(Math.min(fluid.getFluidAmount(), simpleFluidContainer.getTankCapacity(0))));
		simpleFluidContainer.serialize(stack.method_7948());
	}

	/**
	 * Shows tank fuel against its capacity, then stored energy from the item data against the
	 * ostrum-tier capacity, then the rover description.
	 */
	@Override
	public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
		tooltip.add(TooltipUtils.getFluidComponent(FluidUtils.getTank(stack), FluidUtils.getTankCapacity(stack), (class_3611) ModFluids.FUEL.get()));
		tooltip.add(TooltipUtils.getEnergyComponent(getStoredEnergy(stack), MachineConfig.ostrumTierEnergyCapacity));
		TooltipUtils.addDescriptionComponent(tooltip, ConstantComponents.ROVER_INFO);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 level = context.method_8045();
		if (level.method_8608()) {
			return class_1269.field_5812;
		}
		class_2338 pos = context.method_8037();
		class_1799 stack = context.method_8041();
		class_1297 entity = type().method_5883(level);
		// If the entity cannot be created, the method returns without consuming the item.
		if (entity == null) {
			return class_1269.field_5814;
		}
		entity.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
				(context.method_8036() != null ? context.method_8036().method_36454() : 0.0F) + 270.0F, 0.0F);
		level.method_8649(entity);
		if (entity instanceof Rover rover) {
			FluidContainer stackFluid = FluidContainer.of(new ItemStackHolder(stack));
			if (stackFluid != null) {
				rover.fluidContainer().fromContainer(stackFluid);
			}
		}
		if (entity instanceof Tier2RoverEntity tier2Rover) {
			applyRoverData(tier2Rover, stack);
		}
		// The stack shrinks by one only after all data has been read from it.
		stack.method_7934(1);
		return class_1269.method_29236(false);
	}
}
