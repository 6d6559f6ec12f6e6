// Stand-in for Minecraft's BlockEntity (intermediary class_2586): position, state, level, NBT hooks.
package net.minecraft;

import earth.terrarium.botarium.common.energy.base.BotariumEnergyBlock;

public class class_2586 {
    private final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { this.field_11866 = state; }
    public class_2591<?> method_11017() { return field_11864; }
    public boolean method_11015() { return field_11865; }
    public void method_11012() { this.field_11865 = true; }

    // Botarium hooks these two to load and save every BotariumEnergyBlock's energy container.
    public void method_11014(class_2487 nbt) { if (this instanceof BotariumEnergyBlock<?> block) block.getEnergyStorage().deserialize(nbt); }
    protected void method_11007(class_2487 nbt) { if (this instanceof BotariumEnergyBlock<?> block) block.getEnergyStorage().serialize(nbt); }

    public class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public void method_5431() {
        if (field_11863 != null) {
            method_31663(field_11863, field_11867, field_11866);
        }
    }

    /**
     * Does nothing here; the game marks the chunk for saving and updates comparators next to the
     * block.
     */
    protected static void method_31663(class_1937 world, class_2338 pos, class_2680 state) { }
}
