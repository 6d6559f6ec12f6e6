// Stand-in for Minecraft's BucketItem (intermediary class_1755): only what the mod calls.
package net.minecraft;

public class class_1755 extends class_1792 implements class_5633 {
    private final class_3611 field_7905;
    public class_1755(class_3611 fluid, class_1792.class_1793 settings) { super(settings); this.field_7905 = fluid; }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
    public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hit) {
        class_2680 state = world.method_8320(pos);
        if (field_7905 == null || !state.method_26215() && !state.method_45474()) return false;
        // A write that changes nothing still counts as placed, unless the cell already held a source.
        return world.method_8652(pos, field_7905.method_15785().method_15759(), 11) || !state.method_26227().method_15771();
    }
    public void method_7727(class_1657 player, class_1936 world, class_2338 pos) { }
}
