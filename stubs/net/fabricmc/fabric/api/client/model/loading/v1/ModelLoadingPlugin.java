// Stand-in for Fabric API's ModelLoadingPlugin: runs each plugin at once and keeps the extra model ids it adds.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    Set<class_2960> ADDED_MODELS = new LinkedHashSet<>();

    static void register(ModelLoadingPlugin plugin) {
        plugin.onInitializeModelLoader(ids -> ADDED_MODELS.addAll(Arrays.asList(ids)));
    }

    void onInitializeModelLoader(Context pluginContext);

    @FunctionalInterface
    interface Context {
        void addModels(class_2960... ids);
    }
}
