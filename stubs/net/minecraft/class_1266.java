// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266).
package net.minecraft;

public class class_1266 {
    private final class_1267 field_5798;
    private final float field_5799;

    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        this.field_5798 = difficulty;
        this.field_5799 = difficulty == class_1267.field_5801 ? 0.0F : 0.75F + 0.25F * difficulty.method_5461();
    }

    public float method_5457() { return field_5799; }
    public class_1267 method_5454() { return field_5798; }
    public boolean method_5455(float f) { return field_5799 > f; }
    public float method_5458() { return field_5799 < 2.0F ? 0.0F : field_5799 > 4.0F ? 1.0F : (field_5799 - 2.0F) / 2.0F; }
}
