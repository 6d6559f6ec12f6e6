// Stand-in for Ad Astra's PipeBlock: six connection properties kept in step with neighbours; the wrench cycles a side.
package earth.terrarium.adastra.common.blocks.pipes;

import earth.terrarium.adastra.common.blockentities.pipes.PipeBlockEntity;
import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;
import earth.terrarium.adastra.common.blocks.properties.PipeProperty;
import earth.terrarium.adastra.common.registry.ModBlockEntityTypes;
import earth.terrarium.botarium.common.energy.base.EnergyContainer;
import earth.terrarium.botarium.common.fluid.base.FluidContainer;
import earth.terrarium.botarium.common.registry.RegistryHelpers;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

public class PipeBlock extends BasicEntityBlock implements TransferablePipe {
    public static final Map<class_2350, class_2754<PipeProperty>> DIRECTION_TO_CONNECTION = new EnumMap<>(class_2350.class);

    static {
        for (class_2350 direction : class_2350.values()) {
            DIRECTION_TO_CONNECTION.put(direction, class_2754.method_11850(names(direction), PipeProperty.class));
        }
    }

    private final long transferRate;
    private final Type type;
    private final double size;

    public PipeBlock(long transferRate, Type type, double size, class_4970.class_2251 properties) {
        super(properties, true);
        this.transferRate = transferRate;
        this.type = type;
        this.size = size;
        class_2680 state = method_9564();
        for (class_2754<PipeProperty> property : DIRECTION_TO_CONNECTION.values()) state = state.method_11657(property, PipeProperty.NONE);
        method_9590(state);
    }

    private static String names(class_2350 direction) {
        return switch (direction.ordinal()) {
            case 0 -> "down";
            case 1 -> "up";
            case 2 -> "north";
            case 3 -> "south";
            case 4 -> "west";
            default -> "east";
        };
    }

    @Override
    public Type type() {
        return type;
    }

    @Override
    public long transferRate() {
        return transferRate;
    }

    public double size() {
        return size;
    }

    @Override
    public class_2591<?> entity(class_2680 state) {
        class_2591<?> own = RegistryHelpers.typeOfBlock(this);
        if (own != null) return own;
        return type == Type.ENERGY ? ModBlockEntityTypes.CABLE.get() : ModBlockEntityTypes.FLUID_PIPE.get();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        for (class_2754<PipeProperty> property : DIRECTION_TO_CONNECTION.values()) builder.method_11667(property);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return connect(method_9564(), context.method_8045(), context.method_8037());
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        super.method_9615(state, level, pos, oldState, moved);
        // Only a newly placed pipe connects itself; a wrenched side (same block, new state) keeps its mode.
        if (!level.method_8608() && !oldState.method_27852(this)) update(level, pos);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbor, class_2338 neighborPos, boolean moved) {
        super.method_9612(state, level, pos, neighbor, neighborPos, moved);
        if (!level.method_8608()) update(level, pos);
    }

    private class_2680 connect(class_2680 state, class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2754<PipeProperty> property = DIRECTION_TO_CONNECTION.get(direction);
            PipeProperty current = state.method_11654(property);
            boolean connect = canConnect(level, pos, direction);
            if (connect && current.isNone()) state = state.method_11657(property, PipeProperty.NORMAL);
            else if (!connect && !current.isNone()) state = state.method_11657(property, PipeProperty.NONE);
        }
        return state;
    }

    public void update(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() != this) return;
        class_2680 updated = connect(state, level, pos);
        if (updated != state) level.method_8652(pos, updated, 3);
        if (level.method_8321(pos) instanceof PipeBlockEntity pipe) pipe.pipeChanged(level, pos);
    }

    public boolean canConnect(class_1937 level, class_2338 pos, class_2350 direction) {
        class_2338 neighborPos = pos.method_10093(direction);
        if (level.method_8320(neighborPos).method_26204() instanceof TransferablePipe pipe) return pipe.type() == type;
        class_2586 neighbor = level.method_8321(neighborPos);
        if (neighbor == null || neighbor instanceof PipeBlockEntity) return false;
        return type == Type.ENERGY
                ? EnergyContainer.holdsEnergy(neighbor, direction.method_10153())
                : FluidContainer.holdsFluid(neighbor, direction.method_10153());
    }

    public void onWrench(class_1937 level, class_2338 pos, class_2680 state, class_2350 side, class_1657 user, class_243 hitPos) {
        if (level.method_8608()) return;
        class_2350 direction = getDirectionByVec(hitPos, pos).orElse(user.method_18276() ? side.method_10153() : side);
        class_2754<PipeProperty> property = DIRECTION_TO_CONNECTION.get(direction);
        level.method_8652(pos, state.method_11657(property, state.method_11654(property).next()), 3);
        if (level.method_8321(pos) instanceof PipeBlockEntity pipe) pipe.pipeChanged(level, pos);
    }

    // The arm of the pipe the hit lands on, if it is outside the central core.
    public static Optional<class_2350> getDirectionByVec(class_243 hit, class_2338 pos) {
        double x = hit.field_1352 - pos.method_10263() - 0.5;
        double y = hit.field_1351 - pos.method_10264() - 0.5;
        double z = hit.field_1350 - pos.method_10260() - 0.5;
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        double max = Math.max(ax, Math.max(ay, az));
        if (max < 0.2) return Optional.empty();
        if (max == ay) return Optional.of(y > 0 ? class_2350.field_11036 : class_2350.field_11033);
        if (max == ax) return Optional.of(x > 0 ? class_2350.field_11034 : class_2350.field_11039);
        return Optional.of(z > 0 ? class_2350.field_11035 : class_2350.field_11043);
    }

    public static List<class_2350> getConnectedDirections(class_2680 state) {
        List<class_2350> directions = new ArrayList<>();
        for (Map.Entry<class_2350, class_2754<PipeProperty>> entry : DIRECTION_TO_CONNECTION.entrySet()) {
            if (state.method_28498(entry.getValue()) && !state.method_11654(entry.getValue()).isNone()) directions.add(entry.getKey());
        }
        return directions;
    }
}
