// Stand-in for Minecraft's ShaderProgram (intermediary class_5944): a name only.
package net.minecraft;

public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    public String method_35787() {
        return name;
    }
}
