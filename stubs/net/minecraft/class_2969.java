// Stand-in for Minecraft's FallibleItemDispenserBehavior (intermediary class_2969).
package net.minecraft;

public class class_2969 extends class_2347 {
    public void method_27955(boolean success) { }
}
