/*
 * Recipe-driven machine with four slots (battery, input and two outputs) and an insert-only energy
 * buffer. update looks up a CRUSHING recipe for the current contents. Each recipeTick rechecks
 * that recipe, draws its energy and advances cookTime, then calls craft once cookTime reaches
 * cookTimeTotal. The chance of a secondary output is rolled once per cycle and held in two flags,
 * which are also written to and read from the tag, so the check and the craft see the same
 * outcome. Side faces and the side-config entries decide which slots exchange items with
 * neighbours.
 */
package zalsalix.ad_astra.machine.crusher;

import com.google.common.primitives.Ints;

import earth.terrarium.adastra.common.blockentities.base.RecipeMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.register.AddonRecipe;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class CrusherBlockEntity extends RecipeMachineBlockEntity<CrushingRecipe> {
    /**
     * Order matters: tickSideInteractions reads entry 0 for pulling input, entry 1 for pushing
     * outputs and entry 2 for energy, and all three start as NONE.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
            new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_INPUT_SLOTS),
            new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_OUTPUT_SLOTS),
            new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.NONE, ConstantComponents.SIDE_CONFIG_ENERGY));

    /**
     * The constructor's size of 4 covers these indices, and CrushingRecipe.method_8115 reads slots
     * 1 and 2 directly, so they must stay in step with it.
     */
    private static final int BATTERY_SLOT = 0;
    private static final int INPUT_SLOT = 1;
    private static final int PRIMARY_OUTPUT_SLOT = 2;
    private static final int SECONDARY_OUTPUT_SLOT = 3;

    /**
     * hasPendingSecondaryRoll marks that this cycle's roll is done and pendingSecondaryRoll holds
     * its outcome; both false means no roll yet.
     */
    private boolean hasPendingSecondaryRoll;
    private boolean pendingSecondaryRoll;

    public CrusherBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 4, () -> AddonRecipe.CRUSHING);
    }

    @Override
    public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
        return new CrusherMenu(id, inventory, this);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        // Built on the first call and cached, so later callers, including the maxInsert lookup in
        // tickSideInteractions, share one container sized from the ostrum tier config.
        if (this.energyContainer != null)
            return this.energyContainer;
        this.energyContainer = new WrappedBlockEnergyContainer(this,
                new InsertOnlyEnergyContainer(MachineConfig.ostrumTierEnergyCapacity, MachineConfig.ostrumTierMaxEnergyInOut));
        return this.energyContainer;
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> checker, List<ConfigurationEntry> sideConfigs) {
        TransferUtils.pullItemsNearby(this, pos, new int[]{INPUT_SLOT}, sideConfigs.get(0), checker);
        TransferUtils.pushItemsNearby(this, pos, new int[]{PRIMARY_OUTPUT_SLOT, SECONDARY_OUTPUT_SLOT}, sideConfigs.get(1), checker);
        TransferUtils.pullEnergyNearby(this, pos, this.getEnergyStorage().maxInsert(), sideConfigs.get(2), checker);
    }

    @Override
    public void recipeTick(class_3218 level, WrappedBlockEnergyContainer energyStorage) {
        if (recipe == null)
            return;

        // Rechecked every tick because input, output room or energy may have changed; a failed
        // check drops the recipe and, through clearRecipe, any pending roll.
        if (!canCraftCurrentRecipe()) {
            clearRecipe();
            return;
        }

        // Energy is drawn on every tick, not once per craft, so a recipe with energy 10 and
        // cookingtime 100 costs 1000 in total, while method_8115 only checks for one tick's worth.
        energyStorage.internalExtract(recipe.energy(), false);
        cookTime++;
        if (cookTime >= cookTimeTotal) {
            craft();
        }
    }

    public void craft() {
        if (recipe == null)
            return;

        // Rolled before the check so canCraftCurrentRecipe reuses this stored outcome instead of
        // producing a different one.
        boolean shouldProduceSecondary = rollPendingSecondaryIfNeeded();
        if (!canCraftCurrentRecipe()) {
            clearRecipe();
            return;
        }

        // Takes one from the input stack, then adds the primary result to slot 2 and, only on a
        // successful roll, the secondary stack to slot 3.
        method_5438(INPUT_SLOT).method_7934(1);
        ItemUtils.addItem(this, recipe.result().method_7972(), new int[]{PRIMARY_OUTPUT_SLOT});

        if (shouldProduceSecondary) {
            ItemUtils.addItem(this, recipe.getSecondaryResultStack(), new int[]{SECONDARY_OUTPUT_SLOT});
        }

        // Resetting the roll makes the next cycle roll afresh, and an emptied input also drops the
        // recipe so that update has to find a new one.
        cookTime = 0;
        resetPendingSecondaryRoll();
        if (method_5438(INPUT_SLOT).method_7960())
            clearRecipe();
    }

    @Override
    public void update() {
        // Runs only when a level exists and method_8608 returns false; if no recipe matches, the
        // current recipe, cookTimeTotal and roll are left unchanged.
        if (level() != null && !level().method_8608()) {
            Optional<CrushingRecipe> recipe = level().method_8433().method_8132(AddonRecipe.CRUSHING, this, level());
            recipe.ifPresent(foundRecipe -> {
                this.recipe = foundRecipe;
                this.cookTimeTotal = foundRecipe.cookingTime();
                // Any match, even the same recipe again, clears the earlier roll; cookTime is not
                // reset here.
                resetPendingSecondaryRoll();
            });
        }
    }

    @Override
    public void clearRecipe() {
        super.clearRecipe();
        resetPendingSecondaryRoll();
    }

    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    @Override
    public int[] method_5494(class_2350 face) {
        // The up face exposes only the input, the down face both outputs, and every other face
        // gets an empty array.
        if (face == class_2350.field_11036) {
            return new int[]{INPUT_SLOT};
        }
        if (face == class_2350.field_11033) {
            return new int[]{PRIMARY_OUTPUT_SLOT, SECONDARY_OUTPUT_SLOT};
        }
        return Ints.toArray(List.of());
    }

    @Override
    public boolean method_5492(int index, class_1799 itemstack, class_2350 direction) {
        // Items may enter only through the up face and only into the input slot.
        return direction == class_2350.field_11036 && index == INPUT_SLOT;
    }

    @Override
    public boolean method_5493(int index, class_1799 stack, class_2350 direction) {
        // Items may leave only through the down face and only from the two output slots.
        return direction == class_2350.field_11033 && (index == PRIMARY_OUTPUT_SLOT || index == SECONDARY_OUTPUT_SLOT);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Restoring both flags keeps a cycle's already-rolled secondary outcome across a save and
        // load.
        hasPendingSecondaryRoll = tag.method_10577("HasPendingSecondaryRoll");
        pendingSecondaryRoll = tag.method_10577("PendingSecondaryRoll");
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10556("HasPendingSecondaryRoll", hasPendingSecondaryRoll);
        tag.method_10556("PendingSecondaryRoll", pendingSecondaryRoll);
    }

    /**
     * True when the recipe matches (ingredient, one tick of energy and room for the primary
     * result) and, if this cycle's roll succeeded, the secondary slot can take the secondary
     * stack; calling it may perform the roll.
     */
    private boolean canCraftCurrentRecipe() {
        if (recipe == null || level() == null)
            return false;
        if (!recipe.method_8115(this, level()))
            return false;

        if (!rollPendingSecondaryIfNeeded()) {
            return true;
        }

        return canAcceptOutput(method_5438(SECONDARY_OUTPUT_SLOT), recipe.getSecondaryResultStack());
    }

    private boolean canAcceptOutput(class_1799 currentStack, class_1799 outputStack) {
        // An empty output stack always yields false.
        return !outputStack.method_7960() && ItemUtils.canAddItem(currentStack, outputStack);
    }

    /**
     * Rolls at most once per cycle: the first call compares level().field_9229.method_43058() with
     * the chance and stores the outcome, and later calls return it unchanged. For example, a draw
     * of 0.31 against chance 0.25 stays false until the flags are reset. Recipes without a
     * secondary clear both flags and return false.
     */
    private boolean rollPendingSecondaryIfNeeded() {
        if (recipe == null || !recipe.hasSecondaryResult()) {
            hasPendingSecondaryRoll = false;
            pendingSecondaryRoll = false;
            return false;
        }

        if (!hasPendingSecondaryRoll) {
            // With no level the roll counts as failed but is still marked as done.
            pendingSecondaryRoll = level() != null && level().field_9229.method_43058() < recipe.getSecondaryChanceValue();
            hasPendingSecondaryRoll = true;
        }

        return pendingSecondaryRoll;
    }

    private void resetPendingSecondaryRoll() {
        hasPendingSecondaryRoll = false;
        pendingSecondaryRoll = false;
    }
}
