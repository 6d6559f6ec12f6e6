// Stand-in for Minecraft's ModelPartBuilder / CubeListBuilder (intermediary class_5606): collects cuboid boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> field_27719 = new ArrayList<>();
    private int field_27720;
    private int field_27721;
    private boolean field_27722;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.field_27720 = u;
        this.field_27721 = v;
        return this;
    }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                                   class_5605 dilation) {
        field_27719.add(new float[]{field_27720, field_27721, x, y, z, sizeX, sizeY, sizeZ,
                dilation.field_27716, dilation.field_27717, dilation.field_27718, field_27722 ? 1.0F : 0.0F});
        return this;
    }

    List<class_630.class_628> build(int textureWidth, int textureHeight) {
        List<class_630.class_628> cuboids = new ArrayList<>();
        for (float[] c : field_27719) {
            // The game's builder gives each cuboid every face direction; this stub passes an empty
            // set of directions instead.
            cuboids.add(new class_630.class_628((int) c[0], (int) c[1], c[2], c[3], c[4], c[5], c[6], c[7],
                    c[8], c[9], c[10], c[11] != 0.0F, textureWidth, textureHeight, java.util.Set.of()));
        }
        return cuboids;
    }
}
