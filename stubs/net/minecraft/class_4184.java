// Stand-in for Minecraft's Camera (intermediary class_4184): a position and a focused entity; submersion is a mixin target.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private class_1297 focusedEntity;

    /** Stand-in only: puts the camera on an entity at a position. */
    public void setFocus(class_1297 entity, class_243 pos) {
        this.focusedEntity = entity;
        this.pos = pos;
    }

    public class_243 method_19326() {
        return pos;
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }

    public class_5636 method_19334() {
        return class_5636.field_27888;
    }
}
