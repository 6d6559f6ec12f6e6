// Stand-in for Minecraft's Goal (intermediary class_1352): only what the mod calls.
package net.minecraft;

/**
 * Goals never start by default, go on while they could start, and can always be interrupted.
 */
public class class_1352 {
    private final java.util.EnumSet<class_1352.class_4134> controls = java.util.EnumSet.noneOf(class_1352.class_4134.class);
    public boolean method_6264() { return false; }
    public boolean method_6266() { return method_6264(); }
    public boolean method_6267() { return true; }
    public void method_6269() { }
    public void method_6270() { }
    public boolean method_38846() { return false; }
    public void method_6268() { }
    public void method_6265(java.util.EnumSet<class_1352.class_4134> controls) { this.controls.clear(); this.controls.addAll(controls); }
    public java.util.EnumSet<class_1352.class_4134> method_6271() { return controls; }
    public static int method_38848(int serverTicks) { return Math.max(1, (serverTicks + 1) / 2); }
    public enum class_4134 {
        field_18405, field_18406, field_18407;
    }
}
