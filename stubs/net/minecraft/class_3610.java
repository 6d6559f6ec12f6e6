// Stand-in for Minecraft's FluidState (intermediary class_3610).
package net.minecraft;

import com.google.common.collect.ImmutableMap;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, ImmutableMap<class_2769<?>, Comparable<?>> entries) { super(fluid, entries); }

    public class_3611 method_15772() { return field_24739; }
    public boolean method_39360(class_3611 fluid) { return field_24739 == fluid; }
    public boolean method_15767(class_6862<class_3611> tag) { return field_24739.method_15791(tag); }
    public boolean method_15769() { return field_24739.method_15794(); }
    public boolean method_15771() { return field_24739.method_15793(this); }
    public int method_15761() { return field_24739.method_15779(this); }
    public float method_20785() { return field_24739.method_20784(this); }
    public float method_15763(class_1922 world, class_2338 pos) { return field_24739.method_15788(this, world, pos); }
    public class_243 method_15758(class_1922 world, class_2338 pos) { return field_24739.method_15782(world, pos, this); }
    public class_2680 method_15759() { return field_24739.method_15790(this); }
    public boolean method_15773() { return field_24739.method_15795(); }
    public void method_15770(class_1937 world, class_2338 pos) { field_24739.method_15778(world, pos, this); }
    public void method_15757(class_1937 world, class_2338 pos, class_5819 random) { field_24739.method_15792(world, pos, this, random); }

    // True when some block around (same height) is neither this fluid nor an opaque full block.
    public boolean method_15756(class_1922 world, class_2338 pos) {
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                class_2338 p = pos.method_10069(i, 0, j);
                if (!world.method_8316(p).method_15772().method_15780(field_24739) && !world.method_8320(p).method_26212(world, p)) {
                    return true;
                }
            }
        }
        return false;
    }
}
