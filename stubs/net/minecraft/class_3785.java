// Stand-in for Minecraft's StructurePool (intermediary class_3785).
package net.minecraft;

public class class_3785 {
}
