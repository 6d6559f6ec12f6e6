// Stand-in for Minecraft's ClickableWidget / AbstractWidget (intermediary class_339): position, size, message, focus, tooltip.
package net.minecraft;

public class class_339 implements class_4068, class_364 {
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    private boolean focused;
    private class_7919 tooltip;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.field_22764) {
            this.method_48579(context, mouseX, mouseY, delta);
        }
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= x && mouseY >= y
                && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button counts and no click sound plays; Minecraft reacts only to the left
        // button and plays the press sound.
        if (method_25405(mouseX, mouseY)) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }
}
