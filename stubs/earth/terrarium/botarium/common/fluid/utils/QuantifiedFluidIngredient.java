// Stand-in for Botarium's QuantifiedFluidIngredient: fluids (ids, or "#tag") with an amount; codec {"fluid": id, "amount": n}.
package earth.terrarium.botarium.common.fluid.utils;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import earth.terrarium.botarium.common.fluid.base.FluidHolder;
import java.util.List;
import java.util.Optional;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * A tag id gives no fluids from getFluids here, whereas Botarium lists the tag's fluids.
 */
public class QuantifiedFluidIngredient {
    public static final Codec<QuantifiedFluidIngredient> CODEC = RecordCodecBuilder.<QuantifiedFluidIngredient>create(instance -> instance.group(
            Codec.STRING.fieldOf("fluid").forGetter((QuantifiedFluidIngredient ingredient) -> ingredient.id),
            Codec.LONG.optionalFieldOf("amount").forGetter((QuantifiedFluidIngredient ingredient) -> Optional.of(ingredient.amount))
    ).apply(instance, (id, amount) -> new QuantifiedFluidIngredient(id, amount.orElse(1000L))));

    private final String id;
    private final long amount;
    private final FluidIngredient ingredient;

    public QuantifiedFluidIngredient(String id, long amount) {
        this.id = id;
        this.amount = amount;
        this.ingredient = new FluidIngredient(id);
    }

    public long getFluidAmount() {
        return amount;
    }

    public FluidIngredient getIngredient() {
        return ingredient;
    }

    public List<FluidHolder> getFluids() {
        return ingredient.fluids().stream().map(fluid -> FluidHolder.of(fluid, amount)).toList();
    }

    public boolean test(FluidHolder holder) {
        return holder != null && ingredient.test(holder) && holder.getFluidAmount() >= amount;
    }

    // The fluid part of the ingredient: one fluid id or a fluid tag ("#namespace:path").
    public static class FluidIngredient {
        private final String id;

        public FluidIngredient(String id) {
            this.id = id;
        }

        private class_6862<class_3611> tag() {
            return class_6862.method_40092(class_7924.field_41270, class_2960.method_12829(id.substring(1)));
        }

        public boolean test(FluidHolder holder) {
            if (holder == null || holder.isEmpty()) return false;
            return id.startsWith("#") ? holder.is(tag()) : holder.getFluid() == FluidHolder.fluidOf(id);
        }

        public List<class_3611> fluids() {
            return id.startsWith("#") ? List.of() : List.of(FluidHolder.fluidOf(id));
        }
    }
}
