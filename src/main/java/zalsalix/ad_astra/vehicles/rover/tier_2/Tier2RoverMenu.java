/*
 * Container menu for a tier-2 rover's inventory. It is built either from the entity directly or
 * from an entity id read from a packet buffer. addMenuSlots lays out a 4x4 storage grid plus two
 * side slots, all shifted down by GUI_OFFSET_Y. The overrides tell the base class where the rover
 * slots end and the player inventory begins.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2;

import earth.terrarium.adastra.common.menus.base.BaseEntityContainerMenu;
import earth.terrarium.adastra.common.menus.slots.CustomSlot;

import zalsalix.ad_astra.register.AddonMenu;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_3917;

public class Tier2RoverMenu extends BaseEntityContainerMenu<Tier2RoverEntity> {
	private static final int GUI_OFFSET_Y = 60;
	/**
	 * Both are 18 because addMenuSlots adds exactly 18 rover slots (16 grid plus 2 side), so menu
	 * indices 0 to 17 are the rover's and player slots start at 18; change both together if slots
	 * change.
	 */
	private static final int CONTAINER_INPUT_END = 18;
	private static final int INVENTORY_START = 18;
	private static final int PLAYER_INV_X_OFFSET = 0;
	private static final int PLAYER_INV_Y_OFFSET = 159;

	public Tier2RoverMenu(int containerId, class_1661 inventory, Tier2RoverEntity rover) {
		super((class_3917) AddonMenu.TIER_2_ROVER.get(), containerId, inventory, rover);
	}

	public Tier2RoverMenu(int containerId, class_1661 inventory, class_2540 buffer) {
		this(containerId, inventory, readEntity(inventory, buffer));
	}

	@Override
	protected int getContainerInputEnd() {
		return CONTAINER_INPUT_END;
	}

	@Override
	protected int getInventoryStart() {
		return INVENTORY_START;
	}

	@Override
	public int getPlayerInvXOffset() {
		return PLAYER_INV_X_OFFSET;
	}

	@Override
	public int getPlayerInvYOffset() {
		return PLAYER_INV_Y_OFFSET;
	}

	@Override
	protected void addMenuSlots() {
		// Grid slots map to rover inventory indices 2 to 17. For example, row 1, column 2 gives
		// index 1*4+2+2 = 8, at x 78+36 = 114 and y 16+18+60 = 94.
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++) {
				method_7621(new class_1735(entity.inventory(), row * 4 + column + 2, 78 + column * 18, 16 + row * 18 + GUI_OFFSET_Y));
			}
		}
		// Rover inventory indices 0 and 1 sit left of the grid; index 1 is made with
		// CustomSlot.noPlace instead of a plain slot.
		method_7621(new class_1735(entity.inventory(), 0, 12, 26 + GUI_OFFSET_Y));
		method_7621(CustomSlot.noPlace(entity.inventory(), 1, 12, 56 + GUI_OFFSET_Y));
	}

	/**
	 * Looks up the var-int entity id in the player's level; an id that is not found, or that
	 * belongs to another entity type, throws, so the menu is never built with a missing rover.
	 */
	private static Tier2RoverEntity readEntity(class_1661 inventory, class_2540 buffer) {
		class_1297 entity = ((class_1937) Objects.requireNonNull(inventory.field_7546.method_37908())).method_8469(buffer.method_10816());
		if (entity instanceof Tier2RoverEntity rover) {
			return rover;
		}
		throw new IllegalStateException("Tier 2 rover menu opened without rover entity on client.");
	}
}
