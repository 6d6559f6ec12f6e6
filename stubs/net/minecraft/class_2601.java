// Stand-in for Minecraft's DispenserBlockEntity (intermediary class_2601): nine slots.
package net.minecraft;

public class class_2601 extends class_2586 {
    private final class_2371<class_1799> field_11945 = class_2371.method_10213(9, class_1799.field_8037);

    public class_2601(class_2338 pos, class_2680 state) { super(class_2591.field_11887, pos, state); }

    public class_2371<class_1799> standinSlots() { return field_11945; }

    public int method_11075(class_1799 stack) {
        for (int i = 0; i < field_11945.size(); i++) {
            if (field_11945.get(i).method_7960()) {
                // Sets the slot directly, with no count cap and no dirty mark, unlike the game.
                field_11945.set(i, stack);
                return i;
            }
        }
        return -1;
    }
}
