// Stand-in for Jade's FluidView: writes a fluid and capacity to a tag and reads back the display values.
package snownee.jade.api.view;

import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_7923;
import snownee.jade.api.fluid.JadeFluidObject;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.IElement;

public class FluidView {
    public IElement overlay;
    public String current;
    public String max;
    public float ratio;
    public class_2561 fluidName;
    public class_2561 overrideText;

    public FluidView(IElement overlay) {
        this.overlay = overlay;
    }

    public static class_2487 writeDefault(JadeFluidObject fluid, long capacity) {
        class_2487 tag = new class_2487();
        class_3611 type = fluid.getType();
        class_2960 id = type == null ? null : class_7923.field_41173.method_10221(type);
        tag.method_10582("fluid", id == null ? "minecraft:empty" : id.toString());
        tag.method_10544("amount", fluid.getAmount());
        tag.method_10544("capacity", capacity);
        if (fluid.getTag() != null) {
            tag.method_10566("tag", fluid.getTag());
        }
        return tag;
    }

    public static FluidView readDefault(class_2487 tag) {
        long capacity = tag.method_10537("capacity");
        if (capacity <= 0L) {
            return null;
        }
        long amount = Math.max(0L, tag.method_10537("amount"));
        String id = tag.method_10558("fluid");
        // The overlay is an empty Element whose render draws nothing, where Jade's fluid view
        // shows the fluid itself.
        FluidView view = new FluidView(new Element() {
        });
        view.ratio = Math.min(1f, (float) amount / (float) capacity);
        view.current = format(amount);
        view.max = format(capacity);
        if (amount > 0L && !id.isEmpty() && !id.equals("minecraft:empty")) {
            class_2960 rl = new class_2960(id);
            view.fluidName = class_2561.method_43471("block." + rl.method_12836() + "." + rl.method_12832());
        }
        return view;
    }

    /** Amounts are millibuckets, the unit the Botarium stand-in counts fluid in. */
    private static String format(long millibuckets) {
        return String.format(java.util.Locale.ROOT, "%,d mB", millibuckets);
    }
}
