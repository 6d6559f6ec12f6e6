// Stand-in for Minecraft's BakedModel (intermediary class_1087): an empty model.
package net.minecraft;

public interface class_1087 {
}
