// Stand-in for Sodium's ModelQuadViewMutable (compile-only): the quad setters the liqxene mixin calls.
package me.jellysquid.mods.sodium.client.model.quad;

import net.minecraft.class_1058;

public interface ModelQuadViewMutable {
    class_1058 getSprite();

    void setSprite(class_1058 sprite);

    void setX(int i, float x);

    void setY(int i, float y);

    void setZ(int i, float z);

    void setTexU(int i, float u);

    void setTexV(int i, float v);
}
