// Stand-in for Minecraft's FilledBucketCriterion (intermediary class_2054): only what the mod calls.
package net.minecraft;

public class class_2054 {
    public void method_8932(class_3222 player, class_1799 stack) { }
}
