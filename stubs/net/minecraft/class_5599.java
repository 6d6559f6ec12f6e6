// Stand-in for Minecraft's EntityModelLoader (intermediary class_5599): builds parts from registered layer data; empty part otherwise.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_5607> layers = new HashMap<>();

    /** Stand-in only: registers the model data built for a layer. */
    public void register(class_5601 layer, class_5607 data) {
        layers.put(layer, data);
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 data = layers.get(layer);
        return data != null ? data.method_32109() : new class_630(List.of(), new HashMap<>());
    }
}
