// Stand-in for Minecraft's BrewingStandBlockEntity (intermediary class_2589): slots, fuel and brew time; the
// vanilla recipes are not brewed, fuel is taken from blaze powder.
package net.minecraft;

public class class_2589 extends class_2586 {
    private class_2371<class_1799> field_11882 = class_2371.method_10213(5, class_1799.field_8037);
    int field_11878;
    int field_11885;
    private class_1792 field_11881;

    public class_2589(class_2338 pos, class_2680 state) { super(class_2591.field_11894, pos, state); }

    public static void method_31665(class_1937 world, class_2338 pos, class_2680 state, class_2589 be) {
        class_1799 fuel = be.field_11882.get(4);
        if (be.field_11885 <= 0 && !fuel.method_7960() && new class_2960("blaze_powder").equals(class_7923.field_41178.method_10221(fuel.method_7909()))) {
            be.field_11885 = 20;
            fuel.method_7934(1);
            be.method_5431();
        }
        if (be.field_11878 > 0) {
            be.field_11878--;
            be.method_5431();
        }
    }

    public class_2371<class_1799> standinSlots() { return field_11882; }

    public boolean method_5437(int slot, class_1799 stack) {
        // Slots 0–3 take any stack here; the game allows only brewing ingredients in slot 3, and
        // only potions or glass bottles in empty slots 0–2.
        return slot == 4 ? new class_2960("blaze_powder").equals(class_7923.field_41178.method_10221(stack.method_7909())) : true;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        field_11878 = nbt.method_10568("BrewTime");
        field_11885 = nbt.method_10571("Fuel");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10575("BrewTime", (short) field_11878);
        nbt.method_10567("Fuel", (byte) field_11885);
    }
}
