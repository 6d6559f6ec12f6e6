// Stand-in for Minecraft's VehicleInventory (intermediary class_7265): only what the mod calls.
package net.minecraft;

public interface class_7265 {
    class_243 method_19538();
    class_1937 method_37908();
}
