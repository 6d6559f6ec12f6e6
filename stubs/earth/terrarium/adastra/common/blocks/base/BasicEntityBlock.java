// Stand-in for Ad Astra's BasicEntityBlock: a block with a block entity (type from entity(state)) and a ticker for TickableBlockEntity.
package earth.terrarium.adastra.common.blocks.base;

import earth.terrarium.adastra.common.blockentities.base.TickableBlockEntity;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class BasicEntityBlock extends class_2248 implements class_2343 {
    static {
        // Ad Astra's blocks must be registered before an add-on block copies their settings.
        earth.terrarium.adastra.AdAstra.init();
    }

    private final boolean shouldTick;

    public BasicEntityBlock(class_4970.class_2251 properties, boolean shouldTick) {
        super(properties);
        this.shouldTick = shouldTick;
    }

    public BasicEntityBlock(class_4970.class_2251 properties) {
        this(properties, true);
    }

    public class_2591<?> entity(class_2680 state) {
        return RegistryHelpers.typeOfBlock(this);
    }

    // Stand-in only: the block-entity type a state's block gives, or null when it is not a BasicEntityBlock.
    public static class_2591<?> typeOf(class_2680 state) {
        return state.method_26204() instanceof BasicEntityBlock block ? block.entity(state) : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return RegistryHelpers.create(entity(state), pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        if (!shouldTick) return null;
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TickableBlockEntity tickable) tickable.tick(tickLevel, pos, tickState);
        };
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        super.method_9536(state, level, pos, newState, moved);
    }
}
