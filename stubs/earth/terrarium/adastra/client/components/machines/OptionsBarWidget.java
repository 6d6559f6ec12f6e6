// Stand-in for Ad Astra's OptionsBarWidget: the machine screen's option buttons, built in order.
package earth.terrarium.adastra.client.components.machines;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_339;

public class OptionsBarWidget {
    public static class Builder {
        private final List<class_339> elements = new ArrayList<>();

        public Builder addElement(int index, class_339 element) {
            elements.add(Math.min(Math.max(index, 0), elements.size()), element);
            return this;
        }
    }
}
