// Stand-in for Minecraft's CombinedDynamicRegistries (intermediary class_7780): all layers share one registry manager.
package net.minecraft;

import java.util.List;

public class class_7780<T> {
    public class_7780(List<T> types) { }

    public class_5455.class_6890 method_45926() { return class_5455.standinShared(); }
}
