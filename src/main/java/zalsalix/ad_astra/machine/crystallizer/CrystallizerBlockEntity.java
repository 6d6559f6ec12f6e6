/*
 * Runs a crystallizer machine that works in two directions around one single-fluid tank. In normal
 * mode it fills the tank from buckets, solution test tubes or neighbours, and turns stored fluid
 * into items in ITEM_SLOT. In reverse mode it consumes items from ITEM_SLOT and adds fluid to the
 * tank, fills empty containers, pushes fluid to neighbours and places liqxene into the world
 * through a pipe route. The mode field decides which slot faces up, which slots drain from below,
 * which inputs each slot accepts and which way fluid moves. setMode resets crafting progress and
 * copies the mode onto the block's REVERSED property.
 */
package zalsalix.ad_astra.machine.crystallizer;

import earth.terrarium.adastra.common.blockentities.base.RecipeMachineBlockEntity;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationType;
import earth.terrarium.adastra.common.config.MachineConfig;
import earth.terrarium.adastra.common.constants.ConstantComponents;
import earth.terrarium.adastra.common.utils.FluidUtils;
import earth.terrarium.adastra.common.utils.ItemUtils;
import earth.terrarium.adastra.common.utils.TransferUtils;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.energy.impl.InsertOnlyEnergyContainer;
import earth.terrarium.botarium.common.energy.impl.WrappedBlockEnergyContainer;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import earth.terrarium.botarium.common.fluid.base.BotariumFluidBlock;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.fluid.impl.WrappedBlockFluidContainer;

import zalsalix.ad_astra.fluid.chemical.ChemicalSolutionFluids;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluid;
import zalsalix.ad_astra.fluid.liqxene.LiqxeneFluidHelper;
import zalsalix.ad_astra.machine.liqxene_pump.LiqxenePumpPipeRouter;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.register.AddonRecipe;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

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
import net.minecraft.class_3218;
import net.minecraft.class_3611;

public class CrystallizerBlockEntity extends RecipeMachineBlockEntity<CrystallizingRecipe> implements BotariumFluidBlock<WrappedBlockFluidContainer> {
    /**
     * tickSideInteractions reads these entries by position: 0 is item input, 1 is item output, 2
     * is energy and 3 is fluid. Reordering the list changes what each side setting controls.
     */
    public static final List<ConfigurationEntry> SIDE_CONFIG = List.of(
        new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_INPUT_SLOTS),
        new ConfigurationEntry(ConfigurationType.SLOT, Configuration.NONE, ConstantComponents.SIDE_CONFIG_OUTPUT_SLOTS),
        new ConfigurationEntry(ConfigurationType.ENERGY, Configuration.NONE, ConstantComponents.SIDE_CONFIG_ENERGY),
        new ConfigurationEntry(ConfigurationType.FLUID, Configuration.NONE, ConstantComponents.SIDE_CONFIG_INPUT_FLUID)
    );

    private static final String FLUID_TAG = "CrystallizerTank";
    private static final String MODE_TAG = "Mode";

    /**
     * Side fluid transfer and world ejection both move 100 mB per attempt, converted into the
     * platform's fluid units.
     */
    private static final long FLUID_TRANSFER_RATE = FluidConstants.fromMillibuckets(100L);
    private static final long LIQXENE_BUCKET_TRANSFER = FluidConstants.fromMillibuckets(100L);
    /**
     * One test tube holds 10 mB. This matches the 10 mB inserted by moveSolutionTubeToTank.
     */
    private static final long SOLUTION_TEST_TUBE_TRANSFER = FluidConstants.fromMillibuckets(10L);

    /**
     * The superclass is built with 4 slots, so these indices cover 0 to 3.
     */
    public static final int BATTERY_SLOT = 0;
    public static final int BUCKET_INPUT_SLOT = 1;
    public static final int BUCKET_OUTPUT_SLOT = 2;
    public static final int ITEM_SLOT = 3;

    /**
     * The suppliers build a fresh stack on each check. isTubeContent compares against these
     * stacks.
     */
    private static final Set<Supplier<class_1799>> TUBE_CONTENT_ITEMS = Set.of(
        () -> new class_1799(AddonItem.MINERAL_SOLUTION),
        () -> new class_1799(AddonItem.COAL_SOLUTION),
        () -> new class_1799(AddonItem.STICKY_SOLUTION),
        () -> new class_1799(AddonItem.IODIZED_SOLUTION),
        () -> new class_1799(AddonItem.COPPER_SOLUTION),
        () -> new class_1799(AddonItem.IRON_SOLUTION),
        () -> new class_1799(AddonItem.SALTPETER_SOLUTION),
        () -> new class_1799(AddonItem.SULFUR_SOLUTION),
        () -> new class_1799(AddonItem.GELATIN_SOLUTION),
        () -> new class_1799(AddonItem.COAL_CONCENTRATE),
        () -> new class_1799(AddonItem.ORGANIC_SOLUTION),
        () -> new class_1799(AddonItem.IODINE_CONCENTRATE),
        () -> new class_1799(AddonItem.GOLD_SOLUTION),
        () -> new class_1799(AddonItem.MERCURY_SOLUTION),
        () -> new class_1799(AddonItem.MINERAL_CONCENTRATE),
        () -> new class_1799(AddonItem.ORGANIC_CONCENTRATE)
    );

    /**
     * Created lazily by getFluidContainer. Reading and writing go through that getter, so the tank
     * exists before deserialize runs.
     */
    private WrappedBlockFluidContainer fluidContainer;
    /**
     * Saved as an ordinal byte. Reordering CrystallizerMode constants changes the meaning of saved
     * worlds.
     */
    private CrystallizerMode mode = CrystallizerMode.NORMAL;

    public CrystallizerBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 4, () -> AddonRecipe.CRYSTALLIZING);
    }

    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new CrystallizerMenu(syncId, inventory, this);
    }

    @Override
    public WrappedBlockEnergyContainer getEnergyStorage() {
        // The container is built on first use and reused afterwards. It is insert-only, so
        // neighbours cannot draw energy out; recipeTick spends energy through internalExtract
        // instead.
        if (energyContainer != null) {
            return energyContainer;
        }

        energyContainer = new WrappedBlockEnergyContainer(
            this,
            new InsertOnlyEnergyContainer(MachineConfig.ostrumTierEnergyCapacity, MachineConfig.ostrumTierMaxEnergyInOut)
        );
        return energyContainer;
    }

    @Override
    public WrappedBlockFluidContainer getFluidContainer() {
        if (fluidContainer != null) {
            return fluidContainer;
        }

        // The tank holds a single fluid. Its capacity comes from the millibucket config value, and
        // its filter admits only fluids that some crystallizing recipe consumes or produces.
        fluidContainer = new WrappedBlockFluidContainer(
            this,
            new SimpleFluidContainer(
                FluidConstants.fromMillibuckets(MachineConfig.ostrumTierFluidCapacity),
                1,
                (tank, fluid) -> this.isAcceptedFluid(fluid)
            )
        );
        return fluidContainer;
    }

    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> sideTester, List<ConfigurationEntry> sideConfig) {
        TransferUtils.pullItemsNearby(this, pos, new int[]{this.getTopInputSlot()}, sideConfig.get(0), sideTester);
        TransferUtils.pushItemsNearby(this, pos, this.getBottomOutputSlots(), sideConfig.get(1), sideTester);
        TransferUtils.pullEnergyNearby(this, pos, this.getEnergyStorage().maxInsert(), sideConfig.get(2), sideTester);
        // Reverse mode sends tank fluid out of the fluid side, while normal mode draws fluid in
        // through that side.
        if (this.mode.isReverse()) {
            TransferUtils.pushFluidNearby(this, pos, this.getFluidContainer(), FLUID_TRANSFER_RATE, 0, sideConfig.get(3), sideTester);
        } else {
            TransferUtils.pullFluidNearby(this, pos, this.getFluidContainer(), FLUID_TRANSFER_RATE, 0, sideConfig.get(3), sideTester);
        }
    }

    /**
     * Advances the current recipe by one paid step. Nothing happens without a recipe, and the
     * recipe is dropped if canCraft fails. The energy cost is checked with a simulated extract
     * before it is taken, so a short buffer never drains part of the cost or advances progress.
     * For example, with cookTimeTotal 100, the 100th paid step calls craft.
     */
    public void recipeTick(class_3218 level, WrappedBlockEnergyContainer energyStorage) {
        CrystallizingRecipe activeRecipe = this.recipe;
        if (activeRecipe == null) {
            return;
        }

        if (!this.canCraft()) {
            this.clearRecipe();
            return;
        }

        // The cost can differ per step because it is computed from the current cookTime.
        int energyCost = activeRecipe.energyCostForStep(this.cookTime);
        if (energyStorage.internalExtract(energyCost, true) < energyCost) {
            return;
        }

        energyStorage.internalExtract(energyCost, false);
        this.cookTime++;
        if (this.cookTime >= this.cookTimeTotal) {
            this.craft(activeRecipe);
        }
    }

    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        super.internalServerTick(level, time, state, pos);
        // Ejection runs every server tick, whether or not a recipe is active.
        this.tryEjectLiqxeneToWorld(level, pos);
    }

    public void craft() {
        this.craft(this.recipe);
    }

    /**
     * Slots can change between ticks, so the recipe is matched again for the current direction
     * before anything is consumed. A mismatch drops the recipe and leaves the inventory and tank
     * as they are.
     */
    private void craft(CrystallizingRecipe activeRecipe) {
        if (activeRecipe == null || this.level() == null) {
            return;
        }

        if (this.mode.isReverse()) {
            if (!activeRecipe.matchesReverse(this)) {
                this.clearRecipe();
                return;
            }

            // Reverse crafting reduces the item slot by the result stack's count, adds the
            // recipe's fluid result to the tank, and may return an empty test tube to the bucket
            // output.
            this.method_5438(ITEM_SLOT).method_7934(activeRecipe.result().method_7947());
            this.getFluidContainer().internalInsert(activeRecipe.getFluidResultCopy(), false);
            if (activeRecipe.createsEmptyTestTubeInReverseMode()) {
                ItemUtils.addItem(this, new class_1799(AddonItem.TEST_TUBE), new int[]{BUCKET_OUTPUT_SLOT});
            }
        } else {
            if (!activeRecipe.matchesNormal(this)) {
                this.clearRecipe();
                return;
            }

            // The extract request copies the stored holder, so it names the exact fluid variant in
            // the tank. Its amount is the recipe's fluid input amount.
            FluidHolder storedFluid = this.getFluidContainer().getFirstFluid();
            this.getFluidContainer().internalExtract(storedFluid.copyWithAmount(activeRecipe.input().getFluidAmount()), false);
            ItemUtils.addItem(this, activeRecipe.result().method_7972(), new int[]{ITEM_SLOT});
        }

        // After each craft, progress resets and updateSlots can refill the tank from a waiting
        // container. The recipe is kept only if it still matches, so a run stops once its inputs
        // run out.
        this.cookTime = 0;
        this.updateSlots();
        if (!activeRecipe.method_8115(this, this.level())) {
            this.clearRecipe();
        }
    }

    /**
     * Slot handling runs first, even when the recipe lookup is skipped because there is no level
     * or method_8608 is true.
     */
    public void update() {
        this.updateSlots();
        if (this.level() == null || this.level().method_8608()) {
            return;
        }

        Optional<CrystallizingRecipe> foundRecipe = this.level().method_8433()
            .method_8132(AddonRecipe.CRYSTALLIZING, this, this.level());
        // cookTime is not reset here, so progress carries over when a recipe is found again.
        if (foundRecipe.isPresent()) {
            this.recipe = foundRecipe.get();
            this.cookTimeTotal = foundRecipe.get().cookingTime();
        } else {
            this.clearRecipe();
        }
    }

    public boolean shouldUpdate() {
        return true;
    }

    /**
     * Handles the bucket input slot at most once per call. The dedicated liqxene handler is tried
     * first, then the test-tube handler, then the generic FluidUtils move. The generic move is
     * skipped for liqxene buckets in normal mode, and for empty buckets when liqxene is stored in
     * reverse mode. Liqxene therefore always moves in fixed 100 mB units.
     */
    public void updateSlots() {
        class_1799 bucketInput = this.method_5438(BUCKET_INPUT_SLOT);
        if (this.mode.isReverse()) {
            boolean handledLiqxene = this.moveLiqxeneToBucket();
            boolean handledSolutionTube = !handledLiqxene && this.moveSolutionToTube();
            // For example, with 60 mB of liqxene stored and an empty bucket in the slot,
            // moveLiqxeneToBucket fails because it needs 100 mB, and the bypass stops the generic
            // fill from taking the 60 mB.
            if (!handledLiqxene && !handledSolutionTube && !this.shouldBypassGenericLiqxeneBucketHandling(bucketInput)) {
                FluidUtils.moveContainerToItem(this, this.getFluidContainer(), BUCKET_INPUT_SLOT, BUCKET_OUTPUT_SLOT, 0);
            }
        } else {
            boolean handledLiqxene = this.moveLiqxeneBucketToTank();
            boolean handledSolutionTube = !handledLiqxene && this.moveSolutionTubeToTank();
            if (!handledLiqxene && !handledSolutionTube && !bucketInput.method_31574(AddonItem.LIQXENE_BUCKET)) {
                FluidUtils.moveItemToContainer(this, this.getFluidContainer(), BUCKET_INPUT_SLOT, BUCKET_OUTPUT_SLOT, 0);
            }
        }
        this.sync();
    }

    public List<ConfigurationEntry> getDefaultConfig() {
        return SIDE_CONFIG;
    }

    /**
     * The top face exposes the current mode's input slot, and the bottom face exposes its output
     * slots. Other faces expose no slots.
     */
    public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11036) {
            return new int[]{this.getTopInputSlot()};
        }
        if (side == class_2350.field_11033) {
            return this.getBottomOutputSlots();
        }
        return new int[0];
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Battery slot: energy-holding items only. Bucket output: never insertable. Bucket input:
        // empty containers in reverse mode, filled ones in normal mode. Item slot: insertable only
        // in reverse mode, and only when some recipe takes the stack as reverse input; in normal
        // mode it holds crafted output.
        if (slot == BATTERY_SLOT) {
            return EnergyContainer.holdsEnergy(stack);
        }

        if (slot == BUCKET_OUTPUT_SLOT) {
            return false;
        }

        if (slot == BUCKET_INPUT_SLOT) {
            return this.mode.isReverse() ? this.isValidEmptyBucket(stack) : this.isValidFilledBucket(stack);
        }

        if (slot == ITEM_SLOT) {
            return this.mode.isReverse() && this.isValidReverseInput(stack);
        }

        return false;
    }

    /**
     * Insertion is allowed only from the top, only into the top input slot, and only when
     * method_5437 accepts the stack.
     */
    public boolean method_5492(int slot, class_1799 stack, class_2350 direction) {
        return direction == class_2350.field_11036 && slot == this.getTopInputSlot() && this.method_5437(slot, stack);
    }

    /**
     * Any slot in the current output set can be extracted from below, without checking its
     * contents.
     */
    public boolean method_5493(int slot, class_1799 stack, class_2350 direction) {
        if (direction != class_2350.field_11033) {
            return false;
        }

        for (int outputSlot : this.getBottomOutputSlots()) {
            if (outputSlot == slot) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // The mode is restored before the tank. A missing FLUID_TAG leaves the tank as it is.
        this.mode = CrystallizerMode.fromOrdinal(tag.method_10571(MODE_TAG));
        if (tag.method_10545(FLUID_TAG)) {
            this.getFluidContainer().deserialize(tag.method_10562(FLUID_TAG));
        }
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        // Stored as a byte ordinal so that CrystallizerMode.fromOrdinal can read it back.
        tag.method_10567(MODE_TAG, (byte) this.mode.ordinal());
        tag.method_10566(FLUID_TAG, this.getFluidContainer().serialize(new class_2487()));
    }

    public CrystallizerMode mode() {
        return this.mode;
    }

    /**
     * Setting the same mode does nothing, which keeps current progress. A real change drops the
     * recipe and progress because the two directions match different recipes. It then updates the
     * block state and marks the entity changed, and syncs only on a server level.
     */
    public void setMode(CrystallizerMode mode) {
        if (this.mode == mode) {
            return;
        }

        this.mode = mode;
        this.clearRecipe();
        this.cookTime = 0;
        this.updateBlockStateMode();
        this.method_5431();
        if (this.level() instanceof class_3218) {
            this.sync();
        }
    }

    /**
     * Checks with a simulated extract only, so no energy is used.
     */
    public boolean hasEnergyFor(long amount) {
        return this.getEnergyStorage().internalExtract(amount, true) >= amount;
    }

    /**
     * Returns null for any other block entity. The side argument is not used.
     */
    public static WrappedBlockEnergyContainer getSidedEnergyContainer(class_2586 blockEntity, class_2350 side) {
        if (blockEntity instanceof CrystallizerBlockEntity crystallizer) {
            return crystallizer.getEnergyStorage();
        }
        return null;
    }

    /**
     * True when the stack matches any listed solution or concentrate. Each check builds new stacks
     * from the suppliers.
     */
    public static boolean isTubeContent(class_1799 stack) {
        for (Supplier<class_1799> supplier : TUBE_CONTENT_ITEMS) {
            if (class_1799.method_31577(stack, supplier.get())) {
                return true;
            }
        }
        return false;
    }

    public long getStoredFluidAmount() {
        return this.getFluidContainer().getFirstFluid().getFluidAmount();
    }

    /**
     * A fluid is accepted when at least one recipe either takes it as input or yields it. Empty
     * holders are refused, and everything is refused without a level because the recipes cannot be
     * read.
     */
    private boolean isAcceptedFluid(FluidHolder fluid) {
        if (fluid.isEmpty() || this.level() == null) {
            return false;
        }

        return this.level().method_8433().method_30027(AddonRecipe.CRYSTALLIZING).stream()
            .anyMatch(recipe -> recipe.acceptsFluidType(fluid) || recipe.producesFluidType(fluid));
    }

    /**
     * Valid when any crystallizing recipe accepts the stack as a reverse-mode input. Empty stacks
     * and a missing level yield false.
     */
    private boolean isValidReverseInput(class_1799 stack) {
        if (stack.method_7960() || this.level() == null) {
            return false;
        }

        return this.level().method_8433().method_30027(AddonRecipe.CRYSTALLIZING).stream()
            .anyMatch(recipe -> recipe.matchesReverseInput(stack));
    }

    /**
     * Liqxene buckets and coal or iodized solution tubes are accepted directly because updateSlots
     * has dedicated handlers for them. Other containers must already hold a fluid that the tank
     * filter admits.
     */
    private boolean isValidFilledBucket(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        if (stack.method_31574(AddonItem.LIQXENE_BUCKET)) {
            return true;
        }

        if (stack.method_31574(AddonItem.COAL_SOLUTION) || stack.method_31574(AddonItem.IODIZED_SOLUTION)) {
            return true;
        }

        FluidHolder fluid = FluidUtils.getTank(stack);
        return !fluid.isEmpty() && this.isAcceptedFluid(fluid);
    }

    /**
     * Reverse mode accepts a plain bucket, a test tube, or any other container that has capacity
     * but holds no fluid.
     */
    private boolean isValidEmptyBucket(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        if (stack.method_31574(class_1802.field_8550)) {
            return true;
        }

        if (stack.method_31574(AddonItem.TEST_TUBE)) {
            return true;
        }

        return FluidUtils.getTankCapacity(stack) > 0 && !FluidUtils.hasFluid(stack);
    }

    /**
     * Only coal and iodized solution tubes map to tank fluids. Any other item returns false, so
     * the generic handler gets its turn.
     */
    private boolean moveSolutionTubeToTank() {
        class_1799 inputStack = this.method_5438(BUCKET_INPUT_SLOT);
        if (inputStack.method_31574(AddonItem.COAL_SOLUTION)) {
            return this.moveSolutionTubeToTank(
                inputStack,
                ChemicalSolutionFluids.COAL_SOLUTION,
                new class_1799(AddonItem.TEST_TUBE)
            );
        }

        if (inputStack.method_31574(AddonItem.IODIZED_SOLUTION)) {
            return this.moveSolutionTubeToTank(
                inputStack,
                ChemicalSolutionFluids.IODIZED_SOLUTION,
                new class_1799(AddonItem.TEST_TUBE)
            );
        }

        return false;
    }

    /**
     * Moves 10 mB per tube. The insert is simulated and room for the empty tube is checked before
     * anything changes, so the input stack is changed only after both checks pass.
     */
    private boolean moveSolutionTubeToTank(class_1799 inputStack, class_3611 fluid, class_1799 emptyTube) {
        FluidHolder solutionHolder = FluidHolder.ofMillibuckets(fluid, 10);
        if (this.getFluidContainer().internalInsert(solutionHolder, true) < solutionHolder.getFluidAmount()) {
            return false;
        }

        if (!ItemUtils.canAddItem(this, emptyTube, new int[]{BUCKET_OUTPUT_SLOT})) {
            return false;
        }

        inputStack.method_7934(1);
        this.getFluidContainer().internalInsert(solutionHolder, false);
        ItemUtils.addItem(this, emptyTube, new int[]{BUCKET_OUTPUT_SLOT});
        return true;
    }

    /**
     * Reverse-mode tube filling covers only coal and iodized solutions. Both the source and
     * flowing variants count as stored solution.
     */
    private boolean moveSolutionToTube() {
        class_1799 inputStack = this.method_5438(BUCKET_INPUT_SLOT);
        if (!inputStack.method_31574(AddonItem.TEST_TUBE)) {
            return false;
        }

        FluidHolder storedFluid = this.getFluidContainer().getFirstFluid();
        if (this.isStoredFluid(storedFluid, ChemicalSolutionFluids.COAL_SOLUTION, ChemicalSolutionFluids.FLOWING_COAL_SOLUTION)) {
            return this.moveSolutionToTube(inputStack, storedFluid, new class_1799(AddonItem.COAL_SOLUTION));
        }

        if (this.isStoredFluid(storedFluid, ChemicalSolutionFluids.IODIZED_SOLUTION, ChemicalSolutionFluids.FLOWING_IODIZED_SOLUTION)) {
            return this.moveSolutionToTube(inputStack, storedFluid, new class_1799(AddonItem.IODIZED_SOLUTION));
        }

        return false;
    }

    /**
     * Requires a full 10 mB in the tank, checked by a simulated extract, and room in the bucket
     * output before the tube is filled.
     */
    private boolean moveSolutionToTube(class_1799 inputStack, FluidHolder storedFluid, class_1799 filledTube) {
        FluidHolder extractRequest = storedFluid.copyWithAmount(SOLUTION_TEST_TUBE_TRANSFER);
        if (this.getFluidContainer().internalExtract(extractRequest, true).getFluidAmount() < extractRequest.getFluidAmount()) {
            return false;
        }

        if (!ItemUtils.canAddItem(this, filledTube, new int[]{BUCKET_OUTPUT_SLOT})) {
            return false;
        }

        inputStack.method_7934(1);
        this.getFluidContainer().internalExtract(extractRequest, false);
        ItemUtils.addItem(this, filledTube, new int[]{BUCKET_OUTPUT_SLOT});
        return true;
    }

    private boolean isStoredFluid(FluidHolder holder, class_3611 source, class_3611 flowing) {
        return !holder.isEmpty() && (holder.is(source) || holder.is(flowing));
    }

    /**
     * One liqxene bucket adds 100 mB of source liqxene and yields an empty bucket. It fails
     * without side effects if either the tank or the output slot lacks room.
     */
    private boolean moveLiqxeneBucketToTank() {
        class_1799 inputStack = this.method_5438(BUCKET_INPUT_SLOT);
        if (!inputStack.method_31574(AddonItem.LIQXENE_BUCKET)) {
            return false;
        }

        FluidHolder liqxeneHolder = FluidHolder.ofMillibuckets(LiqxeneFluid.SOURCE, 100);
        if (this.getFluidContainer().internalInsert(liqxeneHolder, true) < liqxeneHolder.getFluidAmount()) {
            return false;
        }

        class_1799 emptyBucket = new class_1799(class_1802.field_8550);
        if (!ItemUtils.canAddItem(this, emptyBucket, new int[]{BUCKET_OUTPUT_SLOT})) {
            return false;
        }

        inputStack.method_7934(1);
        this.getFluidContainer().internalInsert(liqxeneHolder, false);
        ItemUtils.addItem(this, emptyBucket, new int[]{BUCKET_OUTPUT_SLOT});
        return true;
    }

    /**
     * Filling an empty bucket requires stored liqxene, in either variant, and at least 100 mB of
     * it.
     */
    private boolean moveLiqxeneToBucket() {
        class_1799 inputStack = this.method_5438(BUCKET_INPUT_SLOT);
        FluidHolder storedFluid = this.getFluidContainer().getFirstFluid();
        if (!inputStack.method_31574(class_1802.field_8550) || (!storedFluid.is(LiqxeneFluid.SOURCE) && !storedFluid.is(LiqxeneFluid.FLOWING))) {
            return false;
        }

        FluidHolder liqxeneHolder = storedFluid.copyWithAmount(LIQXENE_BUCKET_TRANSFER);
        if (this.getFluidContainer().internalExtract(liqxeneHolder, true).getFluidAmount() < liqxeneHolder.getFluidAmount()) {
            return false;
        }

        class_1799 liqxeneBucket = new class_1799(AddonItem.LIQXENE_BUCKET);
        if (!ItemUtils.canAddItem(this, liqxeneBucket, new int[]{BUCKET_OUTPUT_SLOT})) {
            return false;
        }

        inputStack.method_7934(1);
        this.getFluidContainer().internalExtract(liqxeneHolder, false);
        ItemUtils.addItem(this, liqxeneBucket, new int[]{BUCKET_OUTPUT_SLOT});
        return true;
    }

    /**
     * True for an empty bucket while the tank holds liqxene. In that case the generic handler
     * never fills a bucket with liqxene.
     */
    private boolean shouldBypassGenericLiqxeneBucketHandling(class_1799 stack) {
        FluidHolder storedFluid = this.getFluidContainer().getFirstFluid();
        return stack.method_31574(class_1802.field_8550)
            && (storedFluid.is(LiqxeneFluid.SOURCE) || storedFluid.is(LiqxeneFluid.FLOWING));
    }

    // In reverse mode, stored liqxene is placed into the world through a connected pipe route.
    private void tryEjectLiqxeneToWorld(class_3218 level, class_2338 pos) {
        // Ejection needs reverse mode, stored liqxene and a full 100 mB available. Fluid is
        // removed only after placement succeeds. For example, 250 mB allows two placements on
        // separate ticks, and the remaining 50 mB stays in the tank.
        if (!this.mode.isReverse()) {
            return;
        }

        FluidHolder storedFluid = this.getFluidContainer().getFirstFluid();
        if (storedFluid.isEmpty() || (!storedFluid.is(LiqxeneFluid.SOURCE) && !storedFluid.is(LiqxeneFluid.FLOWING))) {
            return;
        }

        FluidHolder extractRequest = storedFluid.copyWithAmount(FLUID_TRANSFER_RATE);
        if (this.getFluidContainer().internalExtract(extractRequest, true).getFluidAmount() < extractRequest.getFluidAmount()) {
            return;
        }

        LiqxenePumpPipeRouter.OutputRoute route = LiqxenePumpPipeRouter.findOutputRouteForCrystallizer(level, pos);
        if (route == null || !LiqxeneFluidHelper.canPlaceBucketUnit(level, route.outputPos())) {
            return;
        }

        if (!LiqxeneFluidHelper.placeBucketUnit(level, route.outputPos())) {
            return;
        }

        this.getFluidContainer().internalExtract(extractRequest, false);
        this.method_5431();
        this.sync();
    }

    /**
     * Reverse mode feeds items into ITEM_SLOT from the top. Normal mode feeds containers into
     * BUCKET_INPUT_SLOT.
     */
    private int getTopInputSlot() {
        return this.mode.isReverse() ? ITEM_SLOT : BUCKET_INPUT_SLOT;
    }

    /**
     * In normal mode, crafted items drain from ITEM_SLOT along with the bucket output. In reverse
     * mode, ITEM_SLOT holds input, so only the bucket output drains.
     */
    private int[] getBottomOutputSlots() {
        return this.mode.isReverse() ? new int[]{BUCKET_OUTPUT_SLOT} : new int[]{BUCKET_OUTPUT_SLOT, ITEM_SLOT};
    }

    /**
     * Runs only on a server level, only while the block is still a CrystallizerBlock, and only
     * when REVERSED differs from the mode. This avoids redundant state writes.
     */
    private void updateBlockStateMode() {
        if (!(this.level() instanceof class_3218 serverLevel)) {
            return;
        }

        class_2680 state = this.method_11010();
        if (!(state.method_26204() instanceof CrystallizerBlock)) {
            return;
        }

        if (state.method_11654(CrystallizerBlock.REVERSED) == this.mode.isReverse()) {
            return;
        }

        serverLevel.method_8652(this.method_11016(), state.method_11657(CrystallizerBlock.REVERSED, this.mode.isReverse()), 3);
    }
}
