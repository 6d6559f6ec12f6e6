// Stand-in for Ad Astra's ModDimensionSpecialEffects: the dimension effects of a planet renderer.
package earth.terrarium.adastra.client.dimension;

import net.minecraft.class_5294;

public class ModDimensionSpecialEffects extends class_5294 {
    private final PlanetRenderer renderer;

    public ModDimensionSpecialEffects(PlanetRenderer renderer) {
        super(192.0F, true, class_5294.class_5401.field_25639, false, false);
        this.renderer = renderer;
    }

    public PlanetRenderer renderer() {
        return renderer;
    }

    @Override
    public float[] method_28109(float skyAngle, float tickDelta) {
        return super.method_28109(skyAngle, tickDelta);
    }
}
