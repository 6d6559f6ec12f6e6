// Stand-in for Botarium's FluidRegistry: keeps the FluidData a mod registers (the mod registers the fluids themselves).
package earth.terrarium.botarium.common.registry.fluid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_2960;

/**
 * Constructing one also runs AdAstra.init(), which Botarium's own FluidRegistry never does.
 */
public class FluidRegistry {
    private final String modId;
    private final List<FluidData> entries = new ArrayList<>();
    private boolean initialized;

    public FluidRegistry(String modId) {
        this.modId = modId;
        earth.terrarium.adastra.AdAstra.init();
    }

    public FluidData register(String id, FluidProperties.Builder properties) {
        FluidData data = new FluidData(new class_2960(modId, id), properties.build());
        entries.add(data);
        return data;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public List<FluidData> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
