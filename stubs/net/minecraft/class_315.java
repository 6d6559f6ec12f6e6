// Stand-in for Minecraft's GameOptions (intermediary class_315): the cloud setting only.
package net.minecraft;

public class class_315 {
    private class_4063 cloudRenderMode = class_4063.field_18164;

    public class_4063 method_1632() {
        return cloudRenderMode;
    }
}
