// Stand-in for Minecraft's RegistryKeys / Registries (intermediary class_7924): keys of the registries the mod names.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(new class_2960("item"));
    public static final class_5321<class_2378<class_3611>> field_41270 = class_5321.method_29180(new class_2960("fluid"));
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(new class_2960("damage_type"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_5363>> field_41224 = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(new class_2960("worldgen/biome"));
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.method_29180(new class_2960("dimension_type"));
    public static final class_5321<class_2378<class_5284>> field_41243 = class_5321.method_29180(new class_2960("worldgen/noise_settings"));
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = class_5321.method_29180(new class_2960("worldgen/configured_feature"));
    public static final class_5321<class_2378<class_2922<?>>> field_41238 = class_5321.method_29180(new class_2960("worldgen/configured_carver"));
    public static final class_5321<class_2378<class_3785>> field_41249 = class_5321.method_29180(new class_2960("worldgen/template_pool"));
    public static final class_5321<class_2378<class_2939<?>>> field_41258 = class_5321.method_29180(new class_2960("worldgen/carver"));
    public static final class_5321<class_2378<class_3031<?>>> field_41267 = class_5321.method_29180(new class_2960("worldgen/feature"));
    public static final class_5321<class_2378<class_7151<?>>> field_41231 = class_5321.method_29180(new class_2960("worldgen/structure_type"));
    public static final class_5321<class_2378<Codec<? extends class_1966>>> field_41253 = class_5321.method_29180(new class_2960("worldgen/biome_source"));
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.method_29180(new class_2960("menu"));
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(new class_2960("mob_effect"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(new class_2960("creative_mode_tab"));
}
