// Stand-in for Minecraft's PersistentState / SavedData (intermediary class_18).
package net.minecraft;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt);

    // Saved data stays in memory for the run (class_26), so marking it dirty does nothing.
    public void method_80() { }
}
