// Stand-in for Botarium's EnergyApi: block/item energy lookup (registered getters, then the holder interfaces) and moving energy.
package earth.terrarium.botarium.common.energy;

import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;
import earth.terrarium.botarium.common.energy.base.BotariumEnergyItem;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.item.ItemStackHolder;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public final class EnergyApi {
    private static final List<Map.Entry<Supplier<? extends class_2591<?>>, BlockEnergyGetter>> BLOCK_GETTERS = new ArrayList<>();

    private EnergyApi() {
    }

    @FunctionalInterface
    public interface BlockEnergyGetter {
        EnergyContainer getEnergyContainer(class_1937 level, class_2338 pos, class_2680 state, class_2586 entity, class_2350 direction);
    }

    public static void registerEnergyBlockEntity(Supplier<? extends class_2591<?>> type, BlockEnergyGetter getter) {
        BLOCK_GETTERS.add(Map.entry(type, getter));
    }

    public static EnergyContainer getBlockContainer(class_2586 entity, class_2350 direction) {
        if (entity == null) return null;
        class_2591<?> type = RegistryHelpers.typeOf(entity);
        for (Map.Entry<Supplier<? extends class_2591<?>>, BlockEnergyGetter> entry : BLOCK_GETTERS) {
            if (type != null && entry.getKey().get() == type) {
                return entry.getValue().getEnergyContainer(entity.method_10997(), entity.method_11016(), entity.method_11010(), entity, direction);
            }
        }
        return entity instanceof BotariumEnergyBlock<?> block ? block.getEnergyStorage() : null;
    }

    public static EnergyContainer getItemContainer(ItemStackHolder holder) {
        if (holder == null || holder.getStack().method_7960()) return null;
        return holder.getStack().method_7909() instanceof BotariumEnergyItem<?> item ? item.getEnergyStorage(holder.getStack()) : null;
    }

    public static long moveEnergy(EnergyContainer from, EnergyContainer to, long amount, boolean simulate) {
        if (from == null || to == null || amount <= 0) return 0;
        long extracted = from.extractEnergy(amount, true);
        long inserted = to.insertEnergy(extracted, true);
        if (simulate || inserted <= 0) return inserted;
        long moved = from.extractEnergy(inserted, false);
        to.insertEnergy(moved, false);
        return moved;
    }
}
