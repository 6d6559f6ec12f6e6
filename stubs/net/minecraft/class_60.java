// Stand-in for Minecraft's LootDataManager (intermediary class_60): handed to the loot event, unused.
package net.minecraft;

public class class_60 {
}
