// Stand-in for Ad Astra's ConfigurationEntry: one side-config row, a Configuration per direction.
package earth.terrarium.adastra.common.blockentities.base.sideconfig;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.class_2350;
import net.minecraft.class_2561;

public class ConfigurationEntry {
    private final ConfigurationType type;
    private final class_2561 title;
    private final Map<class_2350, Configuration> sides = new EnumMap<>(class_2350.class);

    public ConfigurationEntry(ConfigurationType type, Configuration defaultValue, class_2561 title) {
        this.type = type;
        this.title = title;
        for (class_2350 direction : class_2350.values()) sides.put(direction, defaultValue);
    }

    public ConfigurationType type() {
        return type;
    }

    public class_2561 title() {
        return title;
    }

    public Map<class_2350, Configuration> sides() {
        return sides;
    }

    public Configuration get(class_2350 direction) {
        return sides.get(direction);
    }

    public void set(class_2350 direction, Configuration configuration) {
        sides.put(direction, configuration);
    }

    public ConfigurationEntry copy() {
        ConfigurationEntry copy = new ConfigurationEntry(type, Configuration.NONE, title);
        copy.sides.putAll(sides);
        return copy;
    }
}
