/*
 * Gives static access to the dispenser block's map from items to dispense behaviors. Mixin
 * replaces the body when it applies the accessor, so the throw only runs if the accessor was never
 * applied.
 */
package zalsalix.ad_astra.mixin;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2315;
import net.minecraft.class_2357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2315.class)
public interface DispenserBlockAccessor {

    @Accessor("DISPENSER_REGISTRY")
    static Map<class_1792, class_2357> zalsalix$getBehaviors() {
        throw new AssertionError();
    }
}
