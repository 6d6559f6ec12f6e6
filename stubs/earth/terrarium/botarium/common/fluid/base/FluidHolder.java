// Stand-in for Botarium's FluidHolder: a fluid, an amount and an optional tag; codec {"fluid": id, "amount": n}.
package earth.terrarium.botarium.common.fluid.base;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import earth.terrarium.botarium.common.fluid.FluidConstants;
import java.util.Objects;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public class FluidHolder {
    public static final Codec<FluidHolder> NEW_CODEC = RecordCodecBuilder.<FluidHolder>create(instance -> instance.group(
            Codec.STRING.fieldOf("fluid").forGetter((FluidHolder holder) -> idOf(holder.getFluid())),
            Codec.LONG.fieldOf("amount").forGetter(FluidHolder::getFluidAmount)
    ).apply(instance, (id, amount) -> FluidHolder.of(fluidOf(id), amount)));
    public static final Codec<FluidHolder> CODEC = NEW_CODEC;

    private class_3611 fluid;
    private long amount;
    private class_2487 compound;

    protected FluidHolder(class_3611 fluid, long amount, class_2487 compound) {
        this.fluid = fluid == null ? class_3612.field_15906 : fluid;
        this.amount = amount;
        this.compound = compound;
    }

    public static FluidHolder of(class_3611 fluid, long amount) {
        return new FluidHolder(fluid, amount, null);
    }

    public static FluidHolder ofMillibuckets(class_3611 fluid, long millibuckets) {
        return of(fluid, FluidConstants.fromMillibuckets(millibuckets));
    }

    public static FluidHolder empty() {
        return new FluidHolder(class_3612.field_15906, 0, null);
    }

    public static String idOf(class_3611 fluid) {
        return String.valueOf(class_7923.field_41173.method_10221(fluid));
    }

    public static class_3611 fluidOf(String id) {
        class_2960 key = class_2960.method_12829(id);
        class_3611 fluid = key == null ? null : class_7923.field_41173.method_10223(key);
        return fluid == null ? class_3612.field_15906 : fluid;
    }

    public class_3611 getFluid() {
        return fluid;
    }

    public long getFluidAmount() {
        return isEmpty() ? 0 : amount;
    }

    public class_2487 getCompound() {
        return compound;
    }

    public boolean isEmpty() {
        return fluid == null || fluid == class_3612.field_15906 || amount <= 0;
    }

    public boolean is(class_3611 other) {
        return !isEmpty() && fluid == other;
    }

    public boolean is(class_6862<class_3611> tag) {
        return !isEmpty() && fluid.method_15785().method_15767(tag);
    }

    public boolean matches(FluidHolder other) {
        return other != null && fluid == other.fluid && Objects.equals(compound, other.compound);
    }

    public FluidHolder copyHolder() {
        return new FluidHolder(fluid, amount, compound == null ? null : compound.method_10553());
    }

    public FluidHolder copyWithAmount(long newAmount) {
        FluidHolder copy = copyHolder();
        copy.amount = newAmount;
        return copy;
    }

    public class_2487 serialize() {
        class_2487 tag = new class_2487();
        tag.method_10582("Fluid", idOf(fluid));
        tag.method_10544("Amount", amount);
        if (compound != null) tag.method_10566("Tag", compound);
        return tag;
    }

    public static FluidHolder fromCompound(class_2487 tag) {
        return new FluidHolder(fluidOf(tag.method_10558("Fluid")), tag.method_10537("Amount"),
                tag.method_10545("Tag") ? tag.method_10562("Tag") : null);
    }

    @Override
    public String toString() {
        return idOf(fluid) + " x" + amount;
    }
}
