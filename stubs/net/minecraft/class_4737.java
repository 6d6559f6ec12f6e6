// Stand-in for Minecraft's LightmapCoordinatesRetriever (intermediary class_4737): combines a double block's light (not generic here,
// so the mod's raw `new class_4737()` still yields an Int2IntFunction).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

public class class_4737 implements class_4732.class_3923<class_2586, Int2IntFunction> {
    @Override
    public Int2IntFunction method_17465(class_2586 first, class_2586 second) {
        return light -> {
            int a = class_761.method_23794(first.method_10997(), first.method_11016());
            int b = class_761.method_23794(second.method_10997(), second.method_11016());
            int block = Math.max(class_765.method_24186(a), class_765.method_24186(b));
            int sky = Math.max(class_765.method_24187(a), class_765.method_24187(b));
            return class_765.method_23687(block, sky);
        };
    }

    @Override
    public Int2IntFunction method_17464(class_2586 single) {
        return light -> light;
    }

    @Override
    public Int2IntFunction method_24174() {
        return light -> light;
    }
}
