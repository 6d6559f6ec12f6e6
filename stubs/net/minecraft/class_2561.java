// Stand-in for Minecraft's Text (intermediary class_2561): only what the mod calls.
package net.minecraft;

public interface class_2561 {
    String getString();
    class_5250 method_27661();
    static class_5250 method_43470(String text) { return new class_5250(text, null, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
    /**
     * Literal of the key name here; the game's keybind text shows the bound key.
     */
    static class_5250 method_43472(String key) { return new class_5250(key, null, null); }
    static class_5250 method_43473() { return new class_5250("", null, null); }
}
