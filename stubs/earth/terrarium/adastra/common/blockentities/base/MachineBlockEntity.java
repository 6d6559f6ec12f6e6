// Stand-in for Ad Astra's MachineBlockEntity: a ticking block entity (firstTick, serverTick, internalServerTick) with lit/sync helpers.
package earth.terrarium.adastra.common.blockentities.base;

import earth.terrarium.adastra.common.blocks.base.MachineBlock;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class MachineBlockEntity extends class_2586 implements TickableBlockEntity {
    private boolean initialized;

    public MachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_1937 level() {
        return field_11863;
    }

    @Override
    public void firstTick(class_1937 level, class_2338 pos, class_2680 state) {
    }

    @Override
    public void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
    }

    @Override
    public void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Always true in this stub, so a machine here is never held back; Ad Astra's machines can be
     * stopped, for example by their redstone control setting.
     */
    public boolean canFunction() {
        return true;
    }

    public void setLit(boolean lit) {
        if (field_11863 == null) return;
        class_2680 state = field_11863.method_8320(field_11867);
        if (state.method_28498(MachineBlock.LIT) && state.method_11654(MachineBlock.LIT) != lit) {
            field_11863.method_8652(field_11867, state.method_11657(MachineBlock.LIT, lit), 3);
        }
    }

    // No client is connected in the stand-in, so there is nothing to send.
    public void sync() {
    }
}
