// Stand-in for Ad Astra's BiFluidContainer: input tanks (filled from outside) then output tanks (drained from outside).
package earth.terrarium.adastra.common.container;

import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import java.util.function.BiPredicate;

public class BiFluidContainer extends SimpleFluidContainer {
    private final int inputTanks;
    private final int outputTanks;
    private final BiPredicate<Integer, FluidHolder> inputFilter;
    private final BiPredicate<Integer, FluidHolder> outputFilter;

    public BiFluidContainer(long capacity, int inputTanks, int outputTanks, BiPredicate<Integer, FluidHolder> inputFilter, BiPredicate<Integer, FluidHolder> outputFilter) {
        super(capacity, inputTanks + outputTanks, null);
        this.inputTanks = inputTanks;
        this.outputTanks = outputTanks;
        this.inputFilter = inputFilter;
        this.outputFilter = outputFilter;
    }

    @Override
    public boolean isFluidValid(int slot, FluidHolder fluid) {
        return slot < inputTanks ? inputFilter.test(slot, fluid) : outputFilter.test(slot - inputTanks, fluid);
    }

    @Override
    protected boolean canInsertInto(int tank) {
        return tank < inputTanks;
    }

    @Override
    protected boolean canExtractFrom(int tank) {
        return tank >= inputTanks;
    }

    @Override
    public FluidContainer copy() {
        BiFluidContainer copy = new BiFluidContainer(capacity, inputTanks, outputTanks, inputFilter, outputFilter);
        copy.fromContainer(this);
        return copy;
    }
}
