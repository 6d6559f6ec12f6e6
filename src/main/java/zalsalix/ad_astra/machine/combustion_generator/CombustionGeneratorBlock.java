/*
 * Implements a two-block-tall machine. The lower half is the core that owns the block entity and
 * menu, and the upper half is a partner kept in step with it. Placement first checks for room
 * above, then the placed hook writes the upper half. Breaking, replacement and neighbour updates
 * each remove the other half, so neither half survives alone. Clicks on either half are routed to
 * the lower position through getCorePos. Whenever a half appears or disappears on the server, the
 * six neighbouring pipes are re-run and the pipe network at that spot is marked dirty, so
 * connections pick up the change.
 */
package zalsalix.ad_astra.machine.combustion_generator;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import earth.terrarium.adastra.common.blocks.pipes.PipeBlock;
import earth.terrarium.botarium.common.menu.ExtraDataMenuProvider;
import earth.terrarium.botarium.common.menu.MenuHooks;

import zalsalix.ad_astra.mixin.pipe_fix.PipeBlockInvoker;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.util.pipe_fix.AdAstraPipeNetworkManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class CombustionGeneratorBlock extends MachineBlock {
	/**
	 * Block settings are copied from the block registered under this id, so that block must
	 * already be in the registry when this constructor runs.
	 */
	private static final class_2960 FUEL_REFINERY_ID = new class_2960("ad_astra", "fuel_refinery");
	public static final class_2754<class_2756> HALF = class_2741.field_12533;
	/**
	 * Block-state property holding the running mode; each state stores the serialized name of a
	 * CombustionGeneratorMode.
	 */
	public static final class_2754<CombustionGeneratorMode> MODE = class_2754.method_11850("mode", CombustionGeneratorMode.class);
	private static final class_265 SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	public CombustionGeneratorBlock() {
		super(class_4970.class_2251.method_9630((class_4970) class_7923.field_41175.method_10223(FUEL_REFINERY_ID)).method_22488());
		// The default state is the lower half with mode OFF; other properties keep what the parent
		// defines.
		method_9590((class_2680) ((class_2680) method_9564().method_11657(HALF, class_2756.field_12607))
				.method_11657(MODE, CombustionGeneratorMode.OFF));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		// HALF and MODE are added after the parent's properties, so every state of this block
		// carries both.
		builder.method_11667(HALF, MODE);
	}

	public class_2591<?> entity(class_2680 state) {
		return AddonBlockEntity.COMBUSTION_GENERATOR.get();
	}

	@Override
	@Nullable
	public class_2680 method_9605(class_1750 context) {
		class_2338 pos = context.method_8037();
		class_1937 level = context.method_8045();
		// Placement needs one free block above, inside the height limit. With a top of 320 the
		// core may sit at y 318 at most, which leaves 319 for the upper half, and that space must
		// also be air.
		if (pos.method_10264() < level.method_31600() - 1
				&& level.method_8320(pos.method_10084()).method_26215()) {
			class_2680 state = super.method_9605(context);
			// The parent may refuse placement with null; otherwise its result is forced to the
			// lower half and OFF.
			return state == null ? null
					: (class_2680) ((class_2680) state.method_11657(HALF, class_2756.field_12607))
					.method_11657(MODE, CombustionGeneratorMode.OFF);
		}
		return null;
	}

	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
		// The upper half starts from the placed state, then is set unpowered, unlit and OFF so it
		// does not inherit the core's running flags.
		class_2680 upperState = (class_2680) ((class_2680) ((class_2680) ((class_2680) state.method_11657(HALF, class_2756.field_12609))
				.method_11657(POWERED, Boolean.FALSE))
				.method_11657(LIT, Boolean.FALSE))
				.method_11657(MODE, CombustionGeneratorMode.OFF);
		level.method_8652(pos.method_10084(), upperState, 3);
		// Both positions are refreshed because pipes can touch either half.
		refreshAdjacentPipes(level, pos);
		refreshAdjacentPipes(level, pos.method_10084());
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// Clicks on the upper half are redirected to the lower core, which holds the block entity
		// that offers the menu.
		class_2338 corePos = getCorePos(pos, state);
		if (!level.method_8608() && level.method_8321(corePos) instanceof ExtraDataMenuProvider provider) {
			MenuHooks.openMenu((class_3222) player, provider);
		}
		// The result depends on the side: only the server opens the menu, while the client still
		// reports the interaction as handled.
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
		// Only the upper half needs this step: breaking it by hand must also remove the core
		// below, whose drops come from the core's own block entity.
		if (!level.method_8608() && state.method_11654(HALF) == class_2756.field_12609) {
			class_2338 lowerPos = pos.method_10074();
			class_2680 lowerState = level.method_8320(lowerPos);
			if (isMatchingHalf(lowerState, class_2756.field_12607)) {
				if (!player.method_7337()) {
					class_2586 lowerEntity = level.method_8321(lowerPos);
					// Outside creative, loot is rolled for the core state with its block entity
					// and the player's main-hand item, so tool-dependent drops still apply.
					class_2248.method_9511(lowerState, level, lowerPos, lowerEntity, player, player.method_6047());
				}
				// Flag 35 is the usual 3 plus the skip-drops bit, so removing the core here does
				// not drop it a second time; in creative it vanishes with no drops.
				level.method_8652(lowerPos, class_2246.field_10124.method_9564(), 35);
			}
		}
		super.method_9576(level, pos, state, player);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
		super.method_9615(state, level, pos, oldState, moved);
		// Pipes are refreshed only when the block really changed type, not when only a property
		// such as MODE or LIT changed.
		if (!state.method_27852(oldState.method_26204())) {
			refreshAdjacentPipes(level, pos);
		}
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
		// Changes within the same block, such as mode updates, skip teardown entirely.
		if (!state.method_27852(newState.method_26204())) {
			if (state.method_11654(HALF) == class_2756.field_12607) {
				class_2338 upperPos = pos.method_10084();
				if (isMatchingHalf(level.method_8320(upperPos), class_2756.field_12609)) {
					// The upper half is cleared first with drops suppressed, then the parent
					// handles the core's own removal.
					level.method_8652(upperPos, class_2246.field_10124.method_9564(), 35);
				}
				super.method_9536(state, level, pos, newState, moved);
				refreshAdjacentPipes(level, pos);
				refreshAdjacentPipes(level, upperPos);
			} else {
				// The upper half gets no parent call; it only removes any block entity at its own
				// spot and refreshes its pipes.
				level.method_8544(pos);
				refreshAdjacentPipes(level, pos);
			}
		}
	}

	@Override
	public class_2680 method_9559(
			class_2680 state,
			class_2350 direction,
			class_2680 neighborState,
			class_1936 level,
			class_2338 pos,
			class_2338 neighborPos
	) {
		class_2756 half = (class_2756) state.method_11654(HALF);
		// A half whose partner position no longer holds the matching opposite half turns into air,
		// which keeps the pair from surviving as a single block.
		if (half == class_2756.field_12607 && direction == class_2350.field_11036 && !isMatchingHalf(neighborState, class_2756.field_12609)) {
			return class_2246.field_10124.method_9564();
		}
		if (half == class_2756.field_12609 && direction == class_2350.field_11033 && !isMatchingHalf(neighborState, class_2756.field_12607)) {
			return class_2246.field_10124.method_9564();
		}
		return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// An upper half is valid only on a matching lower half. A lower half needs air or its own
		// upper half above it, so the check still passes once the pair exists.
		if (state.method_11654(HALF) == class_2756.field_12609) {
			return isMatchingHalf(level.method_8320(pos.method_10074()), class_2756.field_12607);
		}
		class_2680 above = level.method_8320(pos.method_10084());
		return above.method_26215() || isMatchingHalf(above, class_2756.field_12609);
	}

	/**
	 * Outline and collision both use a full cube for each half, so the pair fills two whole
	 * blocks.
	 */
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	public class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
		return class_259.method_1073();
	}

	public boolean method_9526(class_2680 state) {
		return false;
	}

	public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
		// Picking either half yields one generator item, since both halves are the same block.
		return new class_1799(this);
	}

	public static class_2338 getCorePos(class_2338 pos, class_2680 state) {
		// The lower half is the core: an upper half at y 65 maps to y 64, and a lower half maps to
		// itself.
		return state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos;
	}

	private static boolean isMatchingHalf(class_2680 state, class_2756 half) {
		// Checks the block type and that the state has HALF before reading it, so a state of any
		// other block simply fails the match.
		return state.method_26204() instanceof CombustionGeneratorBlock
				&& state.method_28498(HALF)
				&& state.method_11654(HALF) == half;
	}

	private void refreshAdjacentPipes(class_1937 level, class_2338 pos) {
		// Clients skip this, because pipe connections and the network are only updated on the
		// server.
		if (level.method_8608()) {
			return;
		}

		for (class_2350 direction : class_2350.values()) {
			class_2338 pipePos = pos.method_10093(direction);
			class_2680 pipeState = level.method_8320(pipePos);
			// Each of the six neighbours that is a pipe is told to re-check its connections
			// through the invoker on PipeBlock.
			if (pipeState.method_26204() instanceof PipeBlock pipeBlock) {
				((PipeBlockInvoker) pipeBlock).zalsalix$update(level, pipePos);
			}
		}
		// After the neighbours are updated, the position itself is flagged for the pipe network
		// manager to reprocess.
		AdAstraPipeNetworkManager.markDirty(level, pos);
	}
}
