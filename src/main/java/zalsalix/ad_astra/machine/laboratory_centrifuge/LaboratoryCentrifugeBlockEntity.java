/*
 * Runs a laboratory centrifuge with six slots: energy, three tubes, a catalyst and an output.
 * update picks the matching recipe. recipeTick spends energy for each step until cookTime reaches
 * cookTimeTotal. completeTubeProcessing then empties the tubes into their remainders and stores
 * the result as pending. When no catalyst is needed, tryFinishPendingRecipe moves the result to
 * the output at once. Otherwise it waits until a matching catalyst is present and the output has
 * room. The pending flag, recipe ID and result are saved, so a held result survives a reload, and
 * the recipe object is resolved again from its ID.
 */
package zalsalix.ad_astra.machine.laboratory_centrifuge;

import com.google.common.primitives.Ints;

import earth.terrarium.adastra.common.blockentities.base.RecipeMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;

import zalsalix.ad_astra.machine.crystallizer.CrystallizerBlockEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonRecipe;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class LaboratoryCentrifugeBlockEntity
        extends RecipeMachineBlockEntity<LaboratoryCentrifugeRecipe> {

    /**
     * tickSideInteractions reads these entries by position: 0 is item input, 1 is item output and
     * 2 is energy, so the order must not change.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
            new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_INPUT_SLOTS),
            new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_OUTPUT_SLOTS),
            new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.NONE, ConstantComponents.SIDE_CONFIG_ENERGY)
    );

    /**
     * These are the NBT keys for pending state. The recipe itself is stored only as its ID.
     */
    private static final String PENDING_TAG = "PendingCatalyst";
    private static final String PENDING_RECIPE_TAG = "PendingRecipe";
    private static final String PENDING_RESULT_TAG = "PendingResult";

    public static final int ENERGY_SLOT = 0;
    public static final int TUBE_SLOT_1 = 1;
    public static final int TUBE_SLOT_2 = 2;
    public static final int TUBE_SLOT_3 = 3;
    public static final int CATALYST_SLOT = 4;
    public static final int OUTPUT_SLOT = 5;

    public static final int[] TUBE_SLOTS = {TUBE_SLOT_1, TUBE_SLOT_2, TUBE_SLOT_3};
    /**
     * While this flag is true the tubes are already emptied and the result is held. No new recipe
     * is picked and no energy is used until the result is delivered.
     */
    private boolean pendingCatalyst;
    private class_2960 pendingRecipeId;
    private LaboratoryCentrifugeRecipe pendingRecipe;
    /**
     * An empty pendingResult makes tryFinishPendingRecipe fall back to a fresh copy of the
     * recipe's result.
     */
    private class_1799 pendingResult = class_1799.field_8037;

    public LaboratoryCentrifugeBlockEntity(class_2338 pos, class_2680 state) {
        // The slot count of 6 covers the indices 0 to 5 declared above.
        super(pos, state, 6, () -> AddonRecipe.LABORATORY_CENTRIFUGE);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new LaboratoryCentrifugeMenu(syncId, inventory, this);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        if (this.energyContainer != null) {
            return this.energyContainer;
        }
        // Only insertion is allowed, so outside code can feed energy in but not pull it out. Its
        // size comes from the desh tier config.
        this.energyContainer = new WrappedBlockEnergyContainer(this, new InsertOnlyEnergyContainer(
                MachineConfig.deshTierEnergyCapacity, MachineConfig.deshTierMaxEnergyInOut));
        return this.energyContainer;
    }

    @Override
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> directionTester,
                                     List<ConfigurationEntry> sideConfig) {
        // Pulls into the tubes and the catalyst slot. The pushes below send out the output slot
        // and also the tubes, so emptied tubes leave the machine.
        TransferUtils.pullItemsNearby(this, pos, getSidedInputSlots(), sideConfig.get(0), directionTester);
        TransferUtils.pushItemsNearby(this, pos, new int[]{OUTPUT_SLOT, TUBE_SLOT_1, TUBE_SLOT_2, TUBE_SLOT_3},
                sideConfig.get(1), directionTester);
        TransferUtils.pullEnergyNearby(this, pos, this.getEnergyStorage().maxInsert(),
                sideConfig.get(2), directionTester);
    }

    @Override
    public void recipeTick(class_3218 level, WrappedBlockEnergyContainer energyStorage) {
        // While a result is pending, each tick only tries to resolve and deliver it. It spends no
        // energy and does not advance cookTime.
        if (this.pendingCatalyst) {
            this.resolvePendingRecipe(level);
            this.tryFinishPendingRecipe();
            return;
        }

        LaboratoryCentrifugeRecipe activeRecipe = this.recipe;
        if (activeRecipe == null) {
            return;
        }
        // If the inputs no longer match the held recipe, for example because a tube was taken out,
        // all progress is dropped.
        if (!activeRecipe.method_8115(this, level)) {
            this.clearRecipe();
            return;
        }

        int energyCost = activeRecipe.energyCostForStep(this.cookTime);
        // Extraction is simulated first, so a step happens only when the full cost is available.
        // If the cost is 20 and 15 is stored, nothing is taken and cookTime stays where it is.
        if (energyStorage.internalExtract(energyCost, true) < energyCost) {
            return;
        }

        energyStorage.internalExtract(energyCost, false);
        this.cookTime++;
        if (this.cookTime >= this.cookTimeTotal) {
            this.completeTubeProcessing(activeRecipe);
        }
    }

    /**
     * This only delivers a result that is already pending. It never starts or speeds up
     * processing.
     */
    public void craft() {
        if (this.pendingCatalyst) {
            this.tryFinishPendingRecipe();
        }
    }

    public void update() {
        // Runs on the server only. While a result is pending the held recipe is not replaced by a
        // new match; after a reload it is resolved from its saved ID here, so recipeTick runs again.
        if (this.level() == null || this.level().method_8608()) {
            return;
        }
        // While a result is pending, this only reloads the recipe object from its ID and keeps the
        // held recipe in place.
        if (this.pendingCatalyst) {
            this.resolvePendingRecipe((class_3218) this.level());
            return;
        }

        // The recipe manager returns the first centrifuge recipe that matches this inventory. When
        // none matches, clearRecipe drops the recipe.
        Optional<LaboratoryCentrifugeRecipe> foundRecipe = this.level().method_8433()
                .method_8132(AddonRecipe.LABORATORY_CENTRIFUGE, this, this.level());
        if (foundRecipe.isPresent()) {
            this.recipe = foundRecipe.get();
            this.cookTimeTotal = foundRecipe.get().cookingTime();
            return;
        }

        this.clearRecipe();
    }

    @Override
    public void clearRecipe() {
        super.clearRecipe();
        // Pending data survives a clear while a catalyst is awaited. Otherwise the clear also
        // wipes the pending recipe, ID and result.
        if (!this.pendingCatalyst) {
            this.pendingRecipe = null;
            this.pendingRecipeId = null;
            this.pendingResult = class_1799.field_8037;
        }
    }

    @Override
    public boolean shouldUpdate() {
        return true;
    }

    @Override
    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    /**
     * The top face exposes only tube 2 and the bottom face exposes the output and all tubes. The
     * faces clockwise and counterclockwise of FACING expose tubes 1 and 3. Every other face
     * exposes no slots.
     */
    @Override
    public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11036) {
            return new int[]{TUBE_SLOT_2};
        }
        if (side == class_2350.field_11033) {
            return new int[]{OUTPUT_SLOT, TUBE_SLOT_1, TUBE_SLOT_2, TUBE_SLOT_3};
        }

        class_2350 facing = this.method_11010().method_11654(MachineBlock.FACING);
        if (side == facing.method_10170()) {
            return new int[]{TUBE_SLOT_1};
        }
        if (side == facing.method_10160()) {
            return new int[]{TUBE_SLOT_3};
        }
        return Ints.toArray(List.of());
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        if (slot == ENERGY_SLOT) {
            return EnergyContainer.holdsEnergy(stack);
        }

        // Tube slots accept only stacks that isTubeSlotIngredient allows.
        if (isTubeSlot(slot)) {
            return this.isTubeSlotIngredient(stack);
        }

        if (slot == CATALYST_SLOT) {
            // With no level the catalyst slot accepts any stack. Otherwise the stack must match
            // the catalyst of at least one centrifuge recipe that has a catalyst.
            return this.level() == null || this.level().method_8433()
                    .method_30027(AddonRecipe.LABORATORY_CENTRIFUGE).stream()
                    .anyMatch(recipe -> recipe.catalyst().isPresent() && recipe.matchesCatalyst(stack));
        }

        // The output slot, and any index out of range, refuses manual placement.
        return false;
    }

    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        // A slot can be filled through a face only if that face exposes it.
        for (int sidedSlot : this.method_5494(side)) {
            if (sidedSlot == slot) {
                // A tube slot must be empty before it can be filled through a face, so automation
                // loads at most one stack per tube.
                if (isTubeSlot(slot)) {
                    return this.method_5438(slot).method_7960() && this.method_5437(slot, stack);
                }
                return this.method_5437(slot, stack);
            }
        }
        return false;
    }

    /**
     * Items can be taken only through the bottom face. The output can always be taken there, and
     * the tubes only when they hold a remainder item, so unprocessed ingredients stay in the
     * machine.
     */
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        if (side != class_2350.field_11033) {
            return false;
        }

        return slot == OUTPUT_SLOT
                || ((slot == TUBE_SLOT_1 || slot == TUBE_SLOT_2 || slot == TUBE_SLOT_3)
                && isTubeSlotRemainder(stack));
    }

    @Override
    public void method_11014(class_2487 compoundTag) {
        super.method_11014(compoundTag);
        // Only the ID and the result are read here. pendingRecipe stays null until
        // resolvePendingRecipe looks it up in the recipe manager.
        this.pendingCatalyst = compoundTag.method_10577(PENDING_TAG);
        if (compoundTag.method_10545(PENDING_RECIPE_TAG)) {
            this.pendingRecipeId = class_2960.method_12829(compoundTag.method_10558(PENDING_RECIPE_TAG));
        }
        this.pendingResult = compoundTag.method_10545(PENDING_RESULT_TAG)
                ? class_1799.method_7915(compoundTag.method_10562(PENDING_RESULT_TAG))
                : class_1799.field_8037;
    }

    @Override
    protected void method_11007(class_2487 compoundTag) {
        super.method_11007(compoundTag);
        // The flag is always written. The ID and the result are written only when present, which
        // matches the checks done by the loading code.
        compoundTag.method_10556(PENDING_TAG, this.pendingCatalyst);
        if (this.pendingRecipeId != null) {
            compoundTag.method_10582(PENDING_RECIPE_TAG, this.pendingRecipeId.toString());
        }
        if (!this.pendingResult.method_7960()) {
            compoundTag.method_10566(PENDING_RESULT_TAG, this.pendingResult.method_7953(new class_2487()));
        }
    }

    public boolean canAcceptResult(class_1799 result) {
        return ItemUtils.canAddItem(this.method_5438(OUTPUT_SLOT), result);
    }

    /**
     * Reports not running while a catalyst is awaited, even if the block state is still lit. The
     * property check stops a read of LIT from failing on a state that lacks it.
     */
    public boolean isCentrifugeVisuallyRunning() {
        return !this.pendingCatalyst
                && this.method_11010().method_28498(MachineBlock.LIT)
                && this.method_11010().method_11654(MachineBlock.LIT);
    }

    public int displayedCookTime() {
        // While pending, the display shows a full bar, current time equal to total time.
        return this.pendingCatalyst ? this.pendingCatalystCookTimeTotal() : this.cookTime();
    }

    public int displayedCookTimeTotal() {
        return this.pendingCatalyst ? this.pendingCatalystCookTimeTotal() : this.cookTimeTotal();
    }

    /**
     * The index runs from 0 to 2 and maps to tube slots 1 to 3. Any other index gives false.
     */
    public boolean hasVisibleTube(int index) {
        if (index < 0 || index >= TUBE_SLOTS.length) {
            return false;
        }
        return !this.method_5438(TUBE_SLOTS[index]).method_7960();
    }

    /**
     * The side is ignored. Any centrifuge exposes its whole energy store, and any other block
     * entity gives null.
     */
    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 side) {
        if (blockEntity instanceof LaboratoryCentrifugeBlockEntity centrifuge) {
            return centrifuge.getEnergyStorage();
        }
        return null;
    }

    private void completeTubeProcessing(LaboratoryCentrifugeRecipe activeRecipe) {
        // The result is built before the tubes are replaced, because createRecipeResult reads the
        // undeveloped biodosimeter still sitting in a tube.
        class_1799 result = createRecipeResult(activeRecipe);
        for (int slot : TUBE_SLOTS) {
            if (!this.method_5438(slot).method_7960()) {
                this.method_5447(slot, getProcessingRemainder(this.method_5438(slot)));
            }
        }

        this.pendingRecipe = activeRecipe;
        this.pendingRecipeId = activeRecipe.id();
        this.pendingResult = result;
        this.pendingCatalyst = activeRecipe.requiresCatalyst();
        this.recipe = activeRecipe;
        // Setting cookTime to its total keeps the progress shown as complete while the result is
        // held.
        this.cookTime = this.cookTimeTotal;

        // Without a catalyst the delivery is tried in this same tick. With a catalyst, later ticks
        // or craft calls finish it.
        if (!activeRecipe.requiresCatalyst()) {
            this.tryFinishPendingRecipe();
        }

        this.method_5431();
        this.sync();
    }

    private void tryFinishPendingRecipe() {
        LaboratoryCentrifugeRecipe activeRecipe = this.pendingRecipe;
        // Nothing happens until a pending recipe exists, the catalyst slot matches, and the output
        // slot can take the recipe's result.
        if (activeRecipe == null || !activeRecipe.matchesCatalyst(this.method_5438(CATALYST_SLOT))
                || !this.canAcceptResult(activeRecipe.result())) {
            return;
        }

        if (activeRecipe.requiresCatalyst()) {
            // One catalyst item is used up, and only when the recipe requires one.
            this.method_5438(CATALYST_SLOT).method_7934(1);
        }
        ItemUtils.addItem(this, this.pendingResult.method_7960()
                ? activeRecipe.result().method_7972() : this.pendingResult.method_7972(), new int[]{OUTPUT_SLOT});

        // The flag is cleared before clearRecipe runs, so that call also wipes the pending fields.
        this.pendingCatalyst = false;
        this.pendingRecipe = null;
        this.pendingRecipeId = null;
        this.pendingResult = class_1799.field_8037;
        this.cookTime = 0;
        this.clearRecipe();
        this.method_5431();
        this.sync();
    }

    private void resolvePendingRecipe(class_3218 level) {
        // This runs only after a reload, when the ID is known but the recipe object is missing. An
        // ID that no longer names a centrifuge recipe leaves the machine waiting.
        if (this.pendingRecipe != null || this.pendingRecipeId == null) {
            return;
        }

        level.method_8433().method_8130(this.pendingRecipeId).ifPresent(recipe -> {
            if (recipe instanceof LaboratoryCentrifugeRecipe centrifugeRecipe) {
                this.pendingRecipe = centrifugeRecipe;
                this.recipe = centrifugeRecipe;
                this.cookTimeTotal = centrifugeRecipe.cookingTime();
                this.cookTime = this.cookTimeTotal;
            }
        });
    }

    /**
     * The catalyst slot is included in pulls from neighbours, though no face exposes it in
     * method_5494.
     */
    private int[] getSidedInputSlots() {
        return new int[]{TUBE_SLOT_1, TUBE_SLOT_2, TUBE_SLOT_3, CATALYST_SLOT};
    }

    private int pendingCatalystCookTimeTotal() {
        // Falls back to 100 when the total is still 0, for example before the recipe is resolved
        // after a reload. This keeps the displayed total from being zero.
        return this.cookTimeTotal() > 0 ? this.cookTimeTotal() : 100;
    }

    private static boolean isTubeSlot(int slot) {
        return slot == TUBE_SLOT_1 || slot == TUBE_SLOT_2 || slot == TUBE_SLOT_3;
    }

    private boolean isTubeSlotIngredient(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Tube contents and one fixed vanilla item are accepted straight away. Anything else must
        // match an ingredient of some centrifuge recipe, and with no level it is refused.
        if (CrystallizerBlockEntity.isTubeContent(stack)
                || stack.method_31574(class_1802.field_20417)) {
            return true;
        }

        return this.level() != null && this.level().method_8433()
                .method_30027(AddonRecipe.LABORATORY_CENTRIFUGE).stream()
                .anyMatch(recipe -> recipe.ingredients().stream()
                        .anyMatch(ingredient -> ingredient.method_8093(stack)));
    }

    private static class_1799 getProcessingRemainder(class_1799 stack) {
        // A filled test tube becomes an empty test tube. Any other item becomes its crafting
        // remainder, or nothing if it has none.
        if (CrystallizerBlockEntity.isTubeContent(stack)) {
            return new class_1799(AddonItem.TEST_TUBE);
        }
        if (stack.method_7909().method_7857()) {
            return new class_1799(stack.method_7909().method_7858());
        }
        return class_1799.field_8037;
    }

    private static boolean isTubeSlotRemainder(class_1799 stack) {
        // These are the only items method_5493 lets leave a tube slot.
        return stack.method_31574(AddonItem.TEST_TUBE)
                || stack.method_31574(class_1802.field_8469);
    }

    private class_1799 createRecipeResult(LaboratoryCentrifugeRecipe activeRecipe) {
        class_1799 result = activeRecipe.result().method_7972();
        // Only a developed biodosimeter result gets data copied. Any other result is a plain copy
        // of the recipe's result.
        if (!result.method_31574(AddonItem.DEVELOPED_BIODOSIMETER)) {
            return result;
        }

        // Tubes are checked in order 1, 2, 3, and the sample data comes from the first undeveloped
        // biodosimeter found.
        for (int slot : TUBE_SLOTS) {
            class_1799 stack = this.method_5438(slot);
            if (stack.method_31574(AddonItem.UNDEVELOPED_BIODOSIMETER)) {
                BiodosimeterItem.copySampleData(stack, result);
                break;
            }
        }
        return result;
    }
}
