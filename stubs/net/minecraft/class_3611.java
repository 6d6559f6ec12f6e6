// Stand-in for Minecraft's Fluid (intermediary class_3611): state definition and the behaviour hooks.
package net.minecraft;

public class class_3611 {
    protected final class_2689<class_3611, class_3610> field_15905;
    private class_3610 field_15903;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        method_15775(builder);
        this.field_15905 = builder.method_11668(class_3610::new);
        method_15781(field_15905.method_11664());
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) { }

    protected final void method_15781(class_3610 state) { this.field_15903 = state; }
    public final class_3610 method_15785() { return field_15903; }

    /**
     * The game's Fluid leaves these hooks abstract, while this stub gives fixed defaults: the air
     * item, level 0, a 5-tick delay, blast resistance 100, the air block and zero velocity.
     */
    public class_1792 method_15774() { return class_7923.field_41178.method_10223(new class_2960("air")); }
    public boolean method_15780(class_3611 fluid) { return fluid == this; }
    public boolean method_15791(class_6862<class_3611> tag) { return class_7923.field_41173.standinIsIn(tag, this); }
    public boolean method_15794() { return false; }
    public boolean method_15793(class_3610 state) { return false; }
    public int method_15779(class_3610 state) { return 0; }
    public float method_20784(class_3610 state) { return state.method_15761() / 9.0F; }
    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) { return method_20784(state); }
    public int method_15789(class_4538 world) { return 5; }
    public float method_15784() { return 100.0F; }
    public boolean method_15795() { return false; }
    public class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    public class_243 method_15782(class_1922 world, class_2338 pos, class_3610 state) { return class_243.field_1353; }
    public class_2394 method_15787() { return null; }

    protected void method_15776(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) { }
    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) { }
    protected void method_15792(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) { }
}
