// Stand-in for Minecraft's LandingBlock (intermediary class_5688).
package net.minecraft;

public interface class_5688 {
    default void method_10127(class_1937 world, class_2338 pos, class_2680 fallingState, class_2680 currentStateInPos, class_1540 fallingEntity) { }
}
