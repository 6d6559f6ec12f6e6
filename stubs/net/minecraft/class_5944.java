// Stand-in for Minecraft's ShaderProgram (intermediary class_5944): a name only.
package net.minecraft;

public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }
}
