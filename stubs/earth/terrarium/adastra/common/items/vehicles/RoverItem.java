// Stand-in for Ad Astra's RoverItem: places its rover; the stack carries the rover's fuel tank.
package earth.terrarium.adastra.common.items.vehicles;

import earth.terrarium.adastra.common.entities.vehicles.Rover;
import earth.terrarium.adastra.common.registry.ModFluids;
import earth.terrarium.botarium.common.fluid.base.BotariumFluidItem;
import earth.terrarium.botarium.common.fluid.impl.WrappedItemFluidContainer;
import java.util.function.Supplier;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class RoverItem extends class_1792 implements BotariumFluidItem<WrappedItemFluidContainer> {
    private final Supplier<? extends class_1299<?>> type;

    public RoverItem(Supplier<? extends class_1299<?>> type, class_1792.class_1793 properties) {
        super(properties);
        this.type = type;
    }

    public class_1299<?> type() {
        return type.get();
    }

    @Override
    public WrappedItemFluidContainer getFluidContainer(class_1799 stack) {
        return new WrappedItemFluidContainer(stack, Rover.FUEL_CAPACITY, 1,
                (tank, holder) -> holder.is(ModFluids.FUEL.get()) || holder.is(ModFluids.CRYO_FUEL.get()));
    }
}
