// Stand-in for Minecraft's DamageTypes (intermediary class_8111): only what the mod calls.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42342 = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "drown"));
    class_5321<class_8110> field_42354 = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "freeze"));
    class_5321<class_8110> field_42335 = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "generic"));
    class_5321<class_8110> field_42350 = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "mob_attack"));
    class_5321<class_8110> field_42330 = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "dry_out"));
}
