// Stand-in for Minecraft's Explosion (intermediary class_1927): collects the blocks in range it can break, then breaks them.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

public class class_1927 {
    private final class_1937 field_9187;
    private final double field_9195;
    private final double field_9192;
    private final double field_9189;
    private final float field_9190;
    private final boolean destroy;
    private final ObjectArrayList<class_2338> field_9188 = new ObjectArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean destroy) {
        this.field_9187 = world;
        this.field_9195 = x;
        this.field_9192 = y;
        this.field_9189 = z;
        this.field_9190 = power;
        this.destroy = destroy;
    }

    public void method_8348() {
        int r = (int) Math.ceil(field_9190);
        class_2338 c = class_2338.method_49637(field_9195, field_9192, field_9189);
        for (class_2338 p : class_2338.method_10097(c.method_10069(-r, -r, -r), c.method_10069(r, r, r))) {
            class_2680 s = field_9187.method_8320(p);
            double d = Math.sqrt(p.method_40081(field_9195, field_9192, field_9189));
            float resistance = s.method_26204().standinSettings().resistance;
            // A sphere test without Minecraft's rays, randomness or shielding by nearer blocks,
            // and no entity is hurt.
            if (d <= field_9190 && (!s.method_26215() || !s.method_26227().method_15769()) && (field_9190 - d) * 1.3 > (resistance + 0.3F) * 0.3F) {
                field_9188.add(p);
            }
        }
    }

    public void method_8350(boolean particles) {
        if (destroy && !field_9187.method_8608()) {
            for (class_2338 p : field_9188) {
                // Only sets the state; no drops, fire or sounds as in Minecraft.
                field_9187.method_8652(p, class_2246.field_10124.method_9564(), 3);
            }
        }
    }
}
