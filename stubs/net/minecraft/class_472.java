// Stand-in for Minecraft's BrewingStandScreen (intermediary class_472): its background pass is a mixin target.
package net.minecraft;

public class class_472 extends class_465<class_1708> {
    public class_472(class_1708 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
