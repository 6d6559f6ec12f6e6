// Stand-in for Fabric API's FabricBakedModelManager: the baked model manager (class_1092) should implement it.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

public interface FabricBakedModelManager {
    default class_1087 getModel(class_2960 id) {
        return null;
    }
}
