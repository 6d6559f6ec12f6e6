/*
 * Builds the generator's menu over its block entity: two input slots that accept items and two
 * output slots that refuse placement. Configuration overlays then pair each slot, the energy bar
 * and both fluid tanks with their side-configuration ids.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import earth.terrarium.adastra.common.menus.base.MachineMenu;
import earth.terrarium.adastra.common.menus.configuration.EnergyConfiguration;
import earth.terrarium.adastra.common.menus.configuration.FluidConfiguration;
import earth.terrarium.adastra.common.menus.configuration.SlotConfiguration;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import net.minecraft.class_1661;
import net.minecraft.class_1735;

public class CombustionGeneratorMenu extends MachineMenu<CombustionGeneratorBlockEntity> {
	public CombustionGeneratorMenu(int syncId, class_1661 inventory, CombustionGeneratorBlockEntity entity) {
		super(AddonMenu.COMBUSTION_GENERATOR.get(), syncId, inventory, entity);
	}

	@Override
	protected int getContainerInputEnd() {
		// Both bounds are 5, matching the machine's slots 1 to 4 added below together with
		// startIndex 1; adding a machine slot means raising both.
		return 5;
	}

	@Override
	protected int getInventoryStart() {
		return 5;
	}

	@Override
	protected int startIndex() {
		return 1;
	}

	@Override
	public int getPlayerInvYOffset() {
		return 102;
	}

	@Override
	protected void addMenuSlots() {
		super.addMenuSlots();
		// Inputs at entity slots 1 and 3 accept items, while outputs 2 and 4 use noPlace, so
		// players can only take items from them.
		method_7621(new class_1735(this.entity, 1, 11, 22));
		method_7621(CustomSlot.noPlace(this.entity, 2, 11, 52));
		method_7621(new class_1735(this.entity, 3, 127, 22));
		method_7621(CustomSlot.noPlace(this.entity, 4, 127, 52));
	}

	@Override
	protected void addConfigSlots() {
		// Overlays sit at the same coordinates as the item slots above, so each configuration
		// lines up with its slot.
		addConfigSlot(new SlotConfiguration(0, 11, 22));
		addConfigSlot(new SlotConfiguration(0, 127, 22));
		// Indices follow SIDE_CONFIG: both input slots share id 0, both outputs id 1, both tanks id 3.
		addConfigSlot(new SlotConfiguration(1, 11, 52));
		addConfigSlot(new SlotConfiguration(1, 127, 52));
		// Energy and fluid overlays read live storage from the entity; the two fluid overlays
		// address tanks 0 and 1 of the same container.
		addConfigSlot(new EnergyConfiguration(2, 150, 22, this.entity.getEnergyStorage()));
		addConfigSlot(new FluidConfiguration(3, 42, 22, this.entity.getFluidContainer(), 0));
		addConfigSlot(new FluidConfiguration(3, 100, 22, this.entity.getFluidContainer(), 1));
	}
}
