/*
 * Immutable settings for one orbiting planet sprite and its ring.
 */
package zalsalix.ad_astra.client.planet_gui;

import net.minecraft.class_2960;

record OrbitBody(class_2960 texture, int textureSize, float renderSize, double orbitRadius, float speed, float phase) {
}
