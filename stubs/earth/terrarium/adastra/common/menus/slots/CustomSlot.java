// Stand-in for Ad Astra's CustomSlot: a slot with an insert filter (noPlace: take-only output slots).
package earth.terrarium.adastra.common.menus.slots;

import java.util.function.Predicate;
import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class CustomSlot extends class_1735 {
    private final Predicate<class_1799> filter;

    public CustomSlot(class_1263 container, int index, int x, int y, Predicate<class_1799> filter) {
        super(container, index, x, y);
        this.filter = filter;
    }

    public static CustomSlot noPlace(class_1263 container, int index, int x, int y) {
        return new CustomSlot(container, index, x, y, stack -> false);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return filter.test(stack);
    }
}
