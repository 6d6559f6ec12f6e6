// Stand-in for Minecraft's HandledScreen / AbstractContainerScreen (intermediary class_465): keeps its menu, inventory and title.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267;
    protected int field_25268;
    protected int field_25269;
    protected int field_25270;
    protected final T field_2797;
    protected int field_2776;
    protected int field_2800;
    private final class_1661 playerInventory;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.playerInventory = inventory;
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    /** Stand-in only: the player inventory the screen was opened with. */
    public class_1661 getPlayerInventory() {
        return playerInventory;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2388(context, mouseX, mouseY);
    }

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    /**
     * Empty here; the real method draws the title and the inventory label at the positions held in
     * field_25267 to field_25270.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    /**
     * Draws no tooltip, unlike the real method, which shows one for the hovered slot.
     */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_37432() {
    }
}
