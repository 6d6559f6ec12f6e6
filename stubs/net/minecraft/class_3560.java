// Stand-in for Minecraft's LightStorage (intermediary class_3560): holds the chunk provider.
package net.minecraft;

public abstract class class_3560 {
    protected final class_2823 field_15803;

    protected class_3560(class_2823 chunkProvider) { this.field_15803 = chunkProvider; }
}
