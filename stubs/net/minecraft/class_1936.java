// Stand-in for Minecraft's WorldAccess / LevelAccessor (intermediary class_1936).
package net.minecraft;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    /**
     * Scheduled block and fluid ticks are dropped; Minecraft runs them after the delay.
     */
    default void method_39279(class_2338 pos, class_2248 block, int delay) { }
    default void method_39281(class_2338 pos, class_3611 fluid, int delay) { }
    class_5217 method_8401();
    class_5819 method_8409();
    class_2802 method_8398();

    default class_1267 method_8407() { return method_8401().method_207(); }
    /**
     * Local difficulty ignores time and chunk age, unlike Minecraft.
     */
    default class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407(), 0L, 0L, 0.0F); }
    default void method_20290(int eventId, class_2338 pos, int data) { method_8444(null, eventId, pos, data); }
    default void method_8444(class_1657 player, int eventId, class_2338 pos, int data) { }
    default void method_33596(class_1297 entity, class_5712 event, class_2338 pos) { }
    default void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter) { }
    default void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
    default void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { }
    default void method_8408(class_2338 pos, class_2248 block) { }
}
