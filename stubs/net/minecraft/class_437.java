// Stand-in for Minecraft's Screen (intermediary class_437): title, size, children; init sets up and calls the subclass init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4068, class_364 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.drawables.clear();
        this.method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        if (child instanceof class_4068 drawable) {
            drawables.add(drawable);
        }
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Draws nothing here; the real screen paints its background.
     */
    public void method_25420(class_332 context) {
    }

    public void method_25432() {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Returns at the first child that takes the click but sets no focus or dragging, unlike
        // the real screen, which does both.
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
