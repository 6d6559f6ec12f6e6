// Stand-in for Minecraft's LootNumberProvider (intermediary class_5658): only what the mod calls.
package net.minecraft;

public interface class_5658 {
}
