// Stand-in for Minecraft's Stat (intermediary class_3445): only what the mod calls.
package net.minecraft;

public class class_3445<T> {
    public class_3445(class_3448<T> type, T value) { }
}
