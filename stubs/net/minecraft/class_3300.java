// Stand-in for Minecraft's ResourceManager (intermediary class_3300): an empty resource manager.
package net.minecraft;

import java.util.Set;

public interface class_3300 {
    default Set<String> method_14487() {
        return Set.of();
    }
}
