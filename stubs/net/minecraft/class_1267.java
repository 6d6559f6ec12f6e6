// Stand-in for Minecraft's Difficulty (intermediary class_1267).
package net.minecraft;

/**
 * Unlike Minecraft, the constants hold only a name and no numeric id.
 */
public enum class_1267 implements class_3542 {
    field_5801("peaceful"), field_5805("easy"), field_5802("normal"), field_5807("hard");

    private final String name;

    class_1267(String name) { this.name = name; }

    @Override
    public String method_15434() { return name; }
}
