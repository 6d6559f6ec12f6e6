// Stand-in for Ad Astra's MultipartPartEntity: a part entity that belongs to a parent entity.
package earth.terrarium.adastra.common.entities.multipart;

import net.minecraft.class_1297;

public interface MultipartPartEntity<T extends class_1297> {
    T getParent();
}
