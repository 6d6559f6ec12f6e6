// Stand-in for Ad Astra's ContainerMachineBlockEntity: slots, side config, update-on-change and NBT of both.
package earth.terrarium.adastra.common.blockentities.base;

import earth.terrarium.adastra.common.blockentities.base.sideconfig.Configuration;
import earth.terrarium.adastra.common.blockentities.base.sideconfig.ConfigurationEntry;
import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import earth.terrarium.botarium.common.menu.ExtraDataMenuProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class ContainerMachineBlockEntity extends MachineBlockEntity implements class_1278, ExtraDataMenuProvider {
    private final class_2371<class_1799> items;
    private List<ConfigurationEntry> sideConfig;
    private boolean changed = true;

    public ContainerMachineBlockEntity(class_2338 pos, class_2680 state, int containerSize) {
        this(BasicEntityBlock.typeOf(state), pos, state, containerSize);
    }

    public ContainerMachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, int containerSize) {
        super(type, pos, state);
        this.items = class_2371.method_10213(containerSize, class_1799.field_8037);
    }

    public class_2371<class_1799> items() {
        return items;
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return null;
    }

    // The client's menu finds the machine by its position.
    @Override
    public void writeExtraData(net.minecraft.class_3222 player, net.minecraft.class_2540 buffer) {
        buffer.method_10807(method_11016());
    }

    public List<ConfigurationEntry> getDefaultConfig() {
        return List.of();
    }

    public List<ConfigurationEntry> getSideConfig() {
        if (sideConfig == null) {
            sideConfig = new ArrayList<>();
            for (ConfigurationEntry entry : getDefaultConfig()) sideConfig.add(entry.copy());
        }
        return sideConfig;
    }

    /**
     * Empty here, so no items, fluid or energy move between sides; the real method transfers them
     * according to the side configuration.
     */
    public void tickSideInteractions(class_2338 pos, Predicate<class_2350> filter, List<ConfigurationEntry> sideConfig) {
    }

    public void update() {
    }

    public boolean shouldUpdate() {
        return false;
    }

    public void updateSlots() {
    }

    // update() when the contents changed (or every tick if shouldUpdate), then the side transfers.
    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
        super.internalServerTick(level, time, state, pos);
        if (changed || shouldUpdate()) {
            changed = false;
            update();
        }
        if (canFunction()) tickSideInteractions(pos, direction -> true, getSideConfig());
    }

    @Override
    public void method_5431() {
        super.method_5431();
        changed = true;
    }

    @Override
    public int method_5439() {
        return items().size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < items().size() ? items().get(slot) : class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 split = stack.method_7971(amount);
        method_5431();
        return split;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= items().size()) return;
        items().set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < items().size(); i++) items().set(i, class_1799.field_8037);
        method_5431();
    }

    // The hopper-fix mixin injects into these two, so they stay declared here.
    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        return method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return true;
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        class_2487 saved = tag.method_10562("Items");
        for (int i = 0; tag.method_10545("Items") && i < items().size(); i++) {
            String key = String.valueOf(i);
            items().set(i, saved.method_10545(key) ? class_1799.method_7915(saved.method_10562(key)) : class_1799.field_8037);
        }
        class_2487 config = tag.method_10562("SideConfig");
        List<ConfigurationEntry> entries = getSideConfig();
        for (int i = 0; i < entries.size(); i++) {
            for (class_2350 direction : class_2350.values()) {
                String key = i + ":" + direction.ordinal();
                if (config.method_10545(key)) {
                    entries.get(i).set(direction, Configuration.values()[config.method_10571(key) % Configuration.values().length]);
                }
            }
        }
        changed = true;
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        class_2487 saved = new class_2487();
        for (int i = 0; i < items().size(); i++) {
            class_1799 stack = items().get(i);
            if (!stack.method_7960()) saved.method_10566(String.valueOf(i), stack.method_7953(new class_2487()));
        }
        tag.method_10566("Items", saved);
        class_2487 config = new class_2487();
        List<ConfigurationEntry> entries = getSideConfig();
        for (int i = 0; i < entries.size(); i++) {
            for (class_2350 direction : class_2350.values()) {
                config.method_10567(i + ":" + direction.ordinal(), (byte) entries.get(i).get(direction).ordinal());
            }
        }
        tag.method_10566("SideConfig", config);
    }
}
