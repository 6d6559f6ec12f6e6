// Stand-in for Botarium's SimpleFluidContainer: N tanks of one capacity, filtered per tank, saved under BotariumData.StoredFluids.
package earth.terrarium.botarium.common.fluid.impl;

import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import earth.terrarium.botarium.common.fluid.base.FluidSnapshot;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.class_2487;

public class SimpleFluidContainer implements FluidContainer {
    protected final long capacity;
    protected final BiPredicate<Integer, FluidHolder> filter;
    protected final List<FluidHolder> fluids = new ArrayList<>();

    public SimpleFluidContainer(long capacity, int tanks, BiPredicate<Integer, FluidHolder> filter) {
        this.capacity = capacity;
        this.filter = filter;
        for (int i = 0; i < tanks; i++) fluids.add(FluidHolder.empty());
    }

    protected void onChange() {
    }

    protected boolean canInsertInto(int tank) {
        return true;
    }

    protected boolean canExtractFrom(int tank) {
        return true;
    }

    @Override
    public long insertFluid(FluidHolder fluid, boolean simulate) {
        return insert(fluid, simulate, true);
    }

    @Override
    public FluidHolder extractFluid(FluidHolder fluid, boolean simulate) {
        return extract(fluid, simulate, true);
    }

    @Override
    public long internalInsert(FluidHolder fluid, boolean simulate) {
        return insert(fluid, simulate, false);
    }

    @Override
    public FluidHolder internalExtract(FluidHolder fluid, boolean simulate) {
        return extract(fluid, simulate, false);
    }

    // External calls only reach the tanks canInsertInto/canExtractFrom allow.
    protected long insert(FluidHolder fluid, boolean simulate, boolean external) {
        if (fluid == null || fluid.isEmpty()) return 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < fluids.size(); i++) {
                FluidHolder stored = fluids.get(i);
                boolean fits = pass == 0 ? !stored.isEmpty() && stored.matches(fluid) : stored.isEmpty();
                if (!fits || (external && !canInsertInto(i)) || !isFluidValid(i, fluid)) continue;
                long moved = Math.min(fluid.getFluidAmount(), getTankCapacity(i) - stored.getFluidAmount());
                if (moved <= 0) continue;
                if (!simulate) {
                    fluids.set(i, fluid.copyWithAmount(stored.getFluidAmount() + moved));
                    onChange();
                }
                return moved;
            }
        }
        return 0;
    }

    protected FluidHolder extract(FluidHolder fluid, boolean simulate, boolean external) {
        if (fluid == null) return FluidHolder.empty();
        for (int i = 0; i < fluids.size(); i++) {
            FluidHolder stored = fluids.get(i);
            if (stored.isEmpty() || (external && !canExtractFrom(i)) || (!fluid.isEmpty() && !stored.matches(fluid))) continue;
            long moved = Math.min(fluid.isEmpty() ? stored.getFluidAmount() : fluid.getFluidAmount(), stored.getFluidAmount());
            if (moved <= 0) continue;
            FluidHolder result = stored.copyWithAmount(moved);
            if (!simulate) {
                long left = stored.getFluidAmount() - moved;
                fluids.set(i, left > 0 ? stored.copyWithAmount(left) : FluidHolder.empty());
                onChange();
            }
            return result;
        }
        return FluidHolder.empty();
    }

    @Override
    public void setFluid(int slot, FluidHolder fluid) {
        if (slot < 0 || slot >= fluids.size()) return;
        fluids.set(slot, fluid == null || fluid.isEmpty() ? FluidHolder.empty() : fluid.copyHolder());
        onChange();
    }

    @Override
    public List<FluidHolder> getFluids() {
        return fluids;
    }

    @Override
    public int getSize() {
        return fluids.size();
    }

    @Override
    public boolean isEmpty() {
        return fluids.stream().allMatch(FluidHolder::isEmpty);
    }

    @Override
    public FluidContainer copy() {
        SimpleFluidContainer copy = new SimpleFluidContainer(capacity, fluids.size(), filter);
        copy.fromContainer(this);
        return copy;
    }

    @Override
    public long getTankCapacity(int slot) {
        return capacity;
    }

    @Override
    public void fromContainer(FluidContainer container) {
        for (int i = 0; i < Math.min(fluids.size(), container.getSize()); i++) {
            fluids.set(i, container.getFluids().get(i).copyHolder());
        }
        onChange();
    }

    @Override
    public long extractFromSlot(FluidHolder current, FluidHolder extracting, Runnable onInteract) {
        if (current.isEmpty() || !current.matches(extracting)) return 0;
        long moved = internalExtract(extracting, false).getFluidAmount();
        if (moved > 0) onInteract.run();
        return moved;
    }

    @Override
    public boolean allowsInsertion() {
        return true;
    }

    @Override
    public boolean allowsExtraction() {
        return true;
    }

    @Override
    public boolean isFluidValid(int slot, FluidHolder fluid) {
        return filter == null || filter.test(slot, fluid);
    }

    @Override
    public FluidSnapshot createSnapshot() {
        List<FluidHolder> saved = new ArrayList<>();
        fluids.forEach(holder -> saved.add(holder.copyHolder()));
        return container -> {
            for (int i = 0; i < saved.size(); i++) container.setFluid(i, saved.get(i).copyHolder());
        };
    }

    @Override
    public class_2487 serialize(class_2487 tag) {
        class_2487 data = tag.method_10545("BotariumData") ? tag.method_10562("BotariumData") : new class_2487();
        class_2487 stored = new class_2487();
        stored.method_10569("Size", fluids.size());
        for (int i = 0; i < fluids.size(); i++) stored.method_10566(String.valueOf(i), fluids.get(i).serialize());
        data.method_10566("StoredFluids", stored);
        tag.method_10566("BotariumData", data);
        return tag;
    }

    @Override
    public void deserialize(class_2487 tag) {
        class_2487 stored = tag.method_10562("BotariumData").method_10562("StoredFluids");
        if (!stored.method_10545("Size")) return;
        for (int i = 0; i < fluids.size(); i++) {
            String key = String.valueOf(i);
            fluids.set(i, stored.method_10545(key) ? FluidHolder.fromCompound(stored.method_10562(key)) : FluidHolder.empty());
        }
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < fluids.size(); i++) fluids.set(i, FluidHolder.empty());
        onChange();
    }
}
