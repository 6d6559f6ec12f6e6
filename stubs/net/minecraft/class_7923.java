// Stand-in for Minecraft's Registries / BuiltInRegistries (intermediary class_7923): the built-in registries.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2370<>(class_7924.field_41254, new class_2960("air"));
    public static final class_7922<class_1792> field_41178 = new class_2370<>(class_7924.field_41197, new class_2960("air"));
    public static final class_7922<class_3611> field_41173 = new class_2370<>(class_7924.field_41270, new class_2960("empty"));
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(class_5321.method_29180(new class_2960("entity_type")), new class_2960("pig"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_5321.method_29180(new class_2960("block_entity_type")));
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(class_7924.field_41207);
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_5321.method_29180(new class_2960("sound_event")));
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_7924.field_41208);
    /**
     * Typed as Object here, unlike the game's registry of particle types.
     */
    public static final class_2378<Object> field_41180 = new class_2370<>(class_5321.method_29180(new class_2960("particle_type")));
    public static final class_2378<class_3956<?>> field_41188 = new class_2370<>(class_5321.method_29180(new class_2960("recipe_type")));
    public static final class_2378<class_1865<?>> field_41189 = new class_2370<>(class_5321.method_29180(new class_2960("recipe_serializer")));
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688);
    public static final class_2378<class_2939<?>> field_41143 = new class_2370<>(class_7924.field_41258);
    public static final class_2378<class_3031<?>> field_41144 = new class_2370<>(class_7924.field_41267);
    public static final class_2378<class_7151<?>> field_41147 = new class_2370<>(class_7924.field_41231);
    public static final class_2378<Codec<? extends class_1966>> field_41156 = new class_2370<>(class_7924.field_41253);

    static {
        // Like the game's bootstrap: the vanilla fluids and blocks (and items, when present) exist before anyone looks.
        class_3612.field_15906.getClass();
        class_2246.field_10124.getClass();
        // The game always registers its items; here they load only if that class is present, and a
        // missing or failing class is ignored.
        try {
            Class.forName("net.minecraft.class_1802");
        } catch (ClassNotFoundException | LinkageError ignored) {
            // no vanilla item stand-in
        }
    }
}
