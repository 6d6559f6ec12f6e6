// Stand-in for Botarium's FluidApi: block/item fluid lookup (registered getters, holder interfaces, buckets) and moving fluid.
package earth.terrarium.botarium.common.fluid;

import earth.terrarium.botarium.common.fluid.base.BotariumFluidBlock;
import earth.terrarium.botarium.common.fluid.base.BotariumFluidItem;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.impl.SimpleFluidContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

public final class FluidApi {
    private static final List<Map.Entry<Supplier<? extends class_2591<?>>, BlockFluidGetter>> BLOCK_GETTERS = new ArrayList<>();
    private static final Map<class_1792, class_3611> BUCKET_TO_FLUID = new HashMap<>();
    private static final Map<class_3611, class_1792> FLUID_TO_BUCKET = new HashMap<>();

    private FluidApi() {
    }

    @FunctionalInterface
    public interface BlockFluidGetter {
        FluidContainer getFluidContainer(class_1937 level, class_2338 pos, class_2680 state, class_2586 entity, class_2350 direction);
    }

    public static void registerFluidBlockEntity(Supplier<? extends class_2591<?>> type, BlockFluidGetter getter) {
        BLOCK_GETTERS.add(Map.entry(type, getter));
    }

    // Stand-in only: a filled bucket item and its fluid (FluidBucketItem and the vanilla buckets register here).
    public static void registerBucket(class_1792 bucket, class_3611 fluid) {
        BUCKET_TO_FLUID.put(bucket, fluid);
        FLUID_TO_BUCKET.putIfAbsent(fluid, bucket);
    }

    public static FluidContainer getBlockContainer(class_2586 entity, class_2350 direction) {
        if (entity == null) return null;
        class_2591<?> type = RegistryHelpers.typeOf(entity);
        for (Map.Entry<Supplier<? extends class_2591<?>>, BlockFluidGetter> entry : BLOCK_GETTERS) {
            if (type != null && entry.getKey().get() == type) {
                return entry.getValue().getFluidContainer(entity.method_10997(), entity.method_11016(), entity.method_11010(), entity, direction);
            }
        }
        return entity instanceof BotariumFluidBlock<?> block ? block.getFluidContainer() : null;
    }

    public static FluidContainer getItemContainer(ItemStackHolder holder) {
        if (holder == null || holder.getStack().method_7960()) return null;
        class_1799 stack = holder.getStack();
        if (stack.method_7909() instanceof BotariumFluidItem<?> item) return item.getFluidContainer(stack);
        if (!BUCKET_TO_FLUID.containsKey(class_1802.field_8705)) {
            registerBucket(class_1802.field_8705, class_3612.field_15910);
            registerBucket(class_1802.field_8187, class_3612.field_15908);
        }
        class_3611 fluid = BUCKET_TO_FLUID.get(stack.method_7909());
        if (fluid == null && !stack.method_31574(class_1802.field_8550)) return null;
        return new BucketContainer(holder, fluid);
    }

    public static long moveFluid(FluidContainer from, FluidContainer to, FluidHolder fluid, boolean simulate) {
        if (from == null || to == null || fluid == null || fluid.isEmpty()) return 0;
        FluidHolder extracted = from.extractFluid(fluid, true);
        long inserted = to.insertFluid(extracted, true);
        if (simulate || inserted <= 0) return inserted;
        FluidHolder moved = from.extractFluid(extracted.copyWithAmount(inserted), false);
        return to.insertFluid(moved, false);
    }

    // A bucket as a one-tank container of one bucket: filling or emptying swaps the held stack.
    private static final class BucketContainer extends SimpleFluidContainer {
        private final ItemStackHolder holder;

        private BucketContainer(ItemStackHolder holder, class_3611 fluid) {
            super(FluidConstants.getBucketAmount(), 1, (tank, held) -> held.getFluid() == class_3612.field_15906 || FLUID_TO_BUCKET.containsKey(held.getFluid()));
            this.holder = holder;
            if (fluid != null) fluids.set(0, FluidHolder.of(fluid, FluidConstants.getBucketAmount()));
        }

        @Override
        protected long insert(FluidHolder fluid, boolean simulate, boolean external) {
            return fluid.getFluidAmount() < capacity || !fluids.get(0).isEmpty() ? 0 : super.insert(fluid.copyWithAmount(capacity), simulate, external);
        }

        @Override
        protected FluidHolder extract(FluidHolder fluid, boolean simulate, boolean external) {
            return !fluid.isEmpty() && fluid.getFluidAmount() < capacity ? FluidHolder.empty() : super.extract(fluid, simulate, external);
        }

        @Override
        protected void onChange() {
            if (holder == null) return;
            FluidHolder stored = fluids.get(0);
            class_1792 item = stored.isEmpty() ? class_1802.field_8550 : FLUID_TO_BUCKET.get(stored.getFluid());
            if (item != null && !holder.getStack().method_31574(item)) holder.setStack(new class_1799(item));
        }
    }
}
