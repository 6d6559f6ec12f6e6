// Stand-in for Botarium's RegistryHelpers: builds block-entity and menu types and remembers their factories.
package earth.terrarium.botarium.common.registry;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3917;

public final class RegistryHelpers {
    private static final Map<class_2591<?>, BlockEntityFactory<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2248, class_2591<?>> TYPES_BY_BLOCK = new HashMap<>();
    private static final Map<class_3917<?>, MenuFactory<?>> MENU_FACTORIES = new HashMap<>();

    private RegistryHelpers() {
    }

    @FunctionalInterface
    public interface BlockEntityFactory<E extends class_2586> {
        E create(class_2338 pos, class_2680 state);
    }

    @FunctionalInterface
    public interface MenuFactory<T extends class_1703> {
        T create(int syncId, class_1661 inventory, class_2540 buf);
    }

    public static <E extends class_2586> class_2591<E> createBlockEntityType(BlockEntityFactory<E> factory, class_2248... blocks) {
        class_2591<E> type = new class_2591<>(factory::create, Set.of(blocks), null);
        FACTORIES.put(type, factory);
        for (class_2248 block : blocks) TYPES_BY_BLOCK.putIfAbsent(block, type);
        return type;
    }

    public static <T extends class_1703> class_3917<T> createMenuType(MenuFactory<T> factory) {
        class_3917<T> type = new class_3917<>((syncId, inventory) -> factory.create(syncId, inventory, null), null);
        MENU_FACTORIES.put(type, factory);
        return type;
    }

    // Stand-in only: the client's menu of a type made here, built from the opening data; null for other types.
    public static class_1703 createMenu(class_3917<?> type, int syncId, class_1661 inventory, class_2540 buf) {
        MenuFactory<?> factory = MENU_FACTORIES.get(type);
        return factory == null ? null : factory.create(syncId, inventory, buf);
    }

    // Stand-in only: a new block entity of a type made here, or null.
    public static class_2586 create(class_2591<?> type, class_2338 pos, class_2680 state) {
        BlockEntityFactory<?> factory = FACTORIES.get(type);
        return factory == null ? null : factory.create(pos, state);
    }

    // Stand-in only: the block-entity type first made for a block, or null.
    public static class_2591<?> typeOfBlock(class_2248 block) {
        return TYPES_BY_BLOCK.get(block);
    }

    // Stand-in only: the block-entity type of a block entity (from its block).
    public static class_2591<?> typeOf(class_2586 entity) {
        class_2680 state = entity.method_11010();
        if (state == null) return null;
        if (state.method_26204() instanceof BasicEntityBlock block) return block.entity(state);
        return TYPES_BY_BLOCK.get(state.method_26204());
    }
}
