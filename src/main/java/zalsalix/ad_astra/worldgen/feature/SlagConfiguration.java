/*
 * Places an ore-like vein of slag whose blocks must touch open space. The placement method lays
 * spheres along a line from the start to the end coordinates and discards any sphere held inside a
 * larger one. It then visits every block inside the remaining spheres, marking each in a bitset so
 * that overlapping spheres test it only once. A block takes the first target state whose rule test
 * accepts the current block, and only if enough neighbours are air or hold fluid.
 */
package zalsalix.ad_astra.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.BitSet;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2826;
import net.minecraft.class_3122;
import net.minecraft.class_3124;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5867;

public class SlagConfiguration extends class_3122 {
    /**
     * Threshold for hasRequiredExposure; at 1 a single open neighbour is enough, and raising it
     * limits slag to blocks with more open faces.
     */
    private static final int MIN_EXPOSED_CONTACTS = 1;

    public SlagConfiguration(Codec<class_3124> codec) {
        super(codec);
    }

    protected boolean method_13629(
            class_5281 level,
            class_5819 random,
            class_3124 config,
            double startX,
            double endX,
            double startZ,
            double endZ,
            double startY,
            double endY,
            int minX,
            int minY,
            int minZ,
            int horizontalSize,
            int verticalSize
    ) {
        int placedCount = 0;
        // Holds one bit per block of the horizontalSize by verticalSize by horizontalSize box that
        // starts at minX, minY, minZ, and the index built in the inner loop must follow the same
        // layout.
        BitSet visited = new BitSet(horizontalSize * verticalSize * horizontalSize);
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        int oreSize = config.field_13723;
        // Four entries per point: x, y, z, radius
        double[] veinPoints = new double[oreSize * 4];

        for (int i = 0; i < oreSize; i++) {
            // progress runs from 0 to (oreSize-1)/oreSize and sets where each point falls between
            // the start and end values.
            float progress = (float) i / oreSize;
            double pointX = class_3532.method_16436(progress, startX, endX);
            double pointY = class_3532.method_16436(progress, startY, endY);
            double pointZ = class_3532.method_16436(progress, startZ, endZ);
            double randomScale = random.method_43058() * oreSize / 16.0;
            // Example: with oreSize 16 and a random draw of 0.5, randomScale is 0.5; if
            // method_15374 returns 1 the radius is ((1+1)*0.5+1)/2 = 1.0, and if it returns 0 the
            // radius is 0.75.
            double radius = ((class_3532.method_15374((float) Math.PI * progress) + 1.0F) * randomScale + 1.0) / 2.0;

            veinPoints[i * 4] = pointX;
            veinPoints[i * 4 + 1] = pointY;
            veinPoints[i * 4 + 2] = pointZ;
            veinPoints[i * 4 + 3] = radius;
        }

        // Drop spheres fully contained in another one
        for (int i = 0; i < oreSize - 1; i++) {
            if (veinPoints[i * 4 + 3] <= 0.0) {
                continue;
            }

            for (int j = i + 1; j < oreSize; j++) {
                if (veinPoints[j * 4 + 3] <= 0.0) {
                    continue;
                }

                double deltaX = veinPoints[i * 4] - veinPoints[j * 4];
                double deltaY = veinPoints[i * 4 + 1] - veinPoints[j * 4 + 1];
                double deltaZ = veinPoints[i * 4 + 2] - veinPoints[j * 4 + 2];
                double deltaRadius = veinPoints[i * 4 + 3] - veinPoints[j * 4 + 3];

                // One sphere lies inside the other when the radius gap exceeds the centre
                // distance, compared squared, and the smaller sphere is marked -1. Example: radii
                // 3 and 1 with centres 1 apart give 4 > 1, so j is dropped.
                if (deltaRadius * deltaRadius > deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) {
                    if (deltaRadius > 0.0) {
                        veinPoints[j * 4 + 3] = -1.0;
                    } else {
                        veinPoints[i * 4 + 3] = -1.0;
                    }
                }
            }
        }

        try (class_5867 bulkSectionAccess = new class_5867(level)) {
            for (int i = 0; i < oreSize; i++) {
                double radius = veinPoints[i * 4 + 3];
                if (radius < 0.0) {
                    continue;
                }

                double pointX = veinPoints[i * 4];
                double pointY = veinPoints[i * 4 + 1];
                double pointZ = veinPoints[i * 4 + 2];
                // Starts are clamped to the box corner, and each end is kept at least at its
                // start, so every loop runs at least once.
                int xStart = Math.max(class_3532.method_15357(pointX - radius), minX);
                int yStart = Math.max(class_3532.method_15357(pointY - radius), minY);
                int zStart = Math.max(class_3532.method_15357(pointZ - radius), minZ);
                int xEnd = Math.max(class_3532.method_15357(pointX + radius), xStart);
                int yEnd = Math.max(class_3532.method_15357(pointY + radius), yStart);
                int zEnd = Math.max(class_3532.method_15357(pointZ + radius), zStart);

                for (int x = xStart; x <= xEnd; x++) {
                    // Blocks are tested at their centres (+0.5) and scaled by the radius; each
                    // partial sum prunes a whole row or column early.
                    double normalizedX = (x + 0.5 - pointX) / radius;
                    if (normalizedX * normalizedX >= 1.0) {
                        continue;
                    }

                    for (int y = yStart; y <= yEnd; y++) {
                        double normalizedY = (y + 0.5 - pointY) / radius;
                        if (normalizedX * normalizedX + normalizedY * normalizedY >= 1.0) {
                            continue;
                        }

                        for (int z = zStart; z <= zEnd; z++) {
                            double normalizedZ = (z + 0.5 - pointZ) / radius;
                            if (normalizedX * normalizedX + normalizedY * normalizedY + normalizedZ * normalizedZ >= 1.0 || level.method_31601(y)) {
                                continue;
                            }

                            // x varies fastest, then y, then z, matching the bitset size; a block
                            // already visited from an overlapping sphere is skipped, so it is
                            // counted at most once.
                            int index = x - minX + (y - minY) * horizontalSize + (z - minZ) * horizontalSize * verticalSize;
                            if (visited.get(index)) {
                                continue;
                            }

                            // The bit is set before the writability and section checks, so a block
                            // rejected there is not retried by a later sphere.
                            visited.set(index);
                            mutablePos.method_10103(x, y, z);
                            if (!level.method_37368(mutablePos)) {
                                continue;
                            }

                            class_2826 section = bulkSectionAccess.method_33944(mutablePos);
                            if (section == null) {
                                continue;
                            }

                            int sectionX = class_4076.method_18684(x);
                            int sectionY = class_4076.method_18684(y);
                            int sectionZ = class_4076.method_18684(z);
                            class_2680 currentState = section.method_12254(sectionX, sectionY, sectionZ);

                            // Targets are tried in list order; the first accepted target is
                            // written and the loop breaks, so each block changes at most once.
                            for (class_3124.class_5876 targetState : config.field_29063) {
                                if (!canPlaceSlag(currentState, bulkSectionAccess, random, targetState, mutablePos)) {
                                    continue;
                                }

                                section.method_12256(sectionX, sectionY, sectionZ, targetState.field_29069, false);
                                placedCount++;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Returns true only if at least one block was written.
        return placedCount > 0;
    }

    /**
     * Because && short-circuits, the exposure scan runs only after the rule test passes.
     */
    private static boolean canPlaceSlag(
            class_2680 state,
            class_5867 bulkSectionAccess,
            class_5819 random,
            class_3124.class_5876 targetState,
            class_2338 pos
    ) {
        return targetState.field_29068.method_16768(state, random)
                && hasRequiredExposure(bulkSectionAccess, pos);
    }

    // Counts neighbours that are air or contain fluid
    private static boolean hasRequiredExposure(class_5867 bulkSectionAccess, class_2338 pos) {
        int openContacts = 0;

        // Returns as soon as the count reaches MIN_EXPOSED_CONTACTS, and returns false if no
        // direction qualifies.
        for (class_2350 direction : class_2350.values()) {
            class_2680 adjacentState = bulkSectionAccess.method_33946(pos.method_10093(direction));
            if (!adjacentState.method_26215() && adjacentState.method_26227().method_15769()) {
                continue;
            }

            openContacts++;
            if (openContacts >= MIN_EXPOSED_CONTACTS) {
                return true;
            }
        }

        return false;
    }
}
