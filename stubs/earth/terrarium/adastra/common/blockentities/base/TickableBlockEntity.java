// Stand-in for Ad Astra's ticking contract: the block's ticker runs serverTick, firstTick once, then internalServerTick.
package earth.terrarium.adastra.common.blockentities.base;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public interface TickableBlockEntity {
    void firstTick(class_1937 level, class_2338 pos, class_2680 state);

    void serverTick(class_3218 level, long time, class_2680 state, class_2338 pos);

    default void internalServerTick(class_3218 level, long time, class_2680 state, class_2338 pos) {
    }

    default void clientTick(class_1937 level, long time, class_2680 state, class_2338 pos) {
    }

    boolean isInitialized();

    void setInitialized(boolean initialized);

    // Called by BasicEntityBlock's ticker every level tick.
    default void tick(class_1937 level, class_2338 pos, class_2680 state) {
        class_3218 server = level instanceof class_3218 serverLevel ? serverLevel : null;
        if (server != null) serverTick(server, level.method_8510(), state, pos);
        else clientTick(level, level.method_8510(), state, pos);
        if (!isInitialized()) {
            setInitialized(true);
            firstTick(level, pos, state);
        }
        if (server != null) internalServerTick(server, level.method_8510(), state, pos);
    }
}
