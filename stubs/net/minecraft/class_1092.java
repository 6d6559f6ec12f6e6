// Stand-in for Minecraft's BakedModelManager (intermediary class_1092): hands out one empty model for any id.
package net.minecraft;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;

public class class_1092 implements FabricBakedModelManager {
    private final class_1087 missing = new class_1087() {
    };

    public class_1087 method_4744() {
        return missing;
    }

    @Override
    public class_1087 getModel(class_2960 id) {
        return missing;
    }
}
