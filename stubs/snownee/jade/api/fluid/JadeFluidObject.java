// Stand-in for Jade's JadeFluidObject: a fluid, an amount and an optional tag.
package snownee.jade.api.fluid;

import net.minecraft.class_2487;
import net.minecraft.class_3611;

public class JadeFluidObject {
    private final class_3611 type;
    private final long amount;
    private final class_2487 tag;

    protected JadeFluidObject(class_3611 type, long amount, class_2487 tag) {
        this.type = type;
        this.amount = amount;
        this.tag = tag;
    }

    public static JadeFluidObject of(class_3611 type, long amount) {
        return of(type, amount, null);
    }

    public static JadeFluidObject of(class_3611 type, long amount, class_2487 tag) {
        return new JadeFluidObject(type, amount, tag);
    }

    public class_3611 getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public class_2487 getTag() {
        return tag;
    }
}
