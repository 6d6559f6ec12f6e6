// Stand-in for Minecraft's PlantBlock (intermediary class_2261).
package net.minecraft;

public class class_2261 extends class_2248 {
    protected class_2261(class_4970.class_2251 settings) { super(settings); }

    /**
     * Accepts any floor that is not air and passes method_51366; Minecraft's PlantBlock accepts
     * only blocks in the dirt tag and farmland.
     */
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) { return !floor.method_26215() && floor.method_51366(); }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 down = pos.method_10074();
        return method_9695(world.method_8320(down), world, down);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : state;
    }
}
