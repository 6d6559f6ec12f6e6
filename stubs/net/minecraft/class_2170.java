// Stand-in for Minecraft's CommandManager (intermediary class_2170): only what the mod calls.
package net.minecraft;

public class class_2170 {
    /**
     * The dispatcher starts empty; Minecraft's manager registers the vanilla commands into it.
     */
    private final com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher = new com.mojang.brigadier.CommandDispatcher<>();
    public com.mojang.brigadier.CommandDispatcher<class_2168> method_9235() { return dispatcher; }
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return com.mojang.brigadier.builder.LiteralArgumentBuilder.literal(literal);
    }
    public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, T> method_9244(String name, com.mojang.brigadier.arguments.ArgumentType<T> type) {
        return com.mojang.brigadier.builder.RequiredArgumentBuilder.argument(name, type);
    }
    public enum class_5364 {
        field_25419, field_25420, field_25421;
    }
}
