// Stand-in for Ad Astra's PlanetRenderer: the sky settings of one dimension.
package earth.terrarium.adastra.client.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

public record PlanetRenderer(class_5321<class_1937> dimension, boolean customClouds, boolean customSky, boolean hasFog) {
}
