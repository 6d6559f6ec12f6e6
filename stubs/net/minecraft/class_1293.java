// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): only what the mod calls.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type) { this(type, 0, 0); }
    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }
    /**
     * Unlike Minecraft, ambient, showParticles and showIcon are dropped, so only type, duration
     * and amplifier are kept.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }
    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    // Stand-in: one tick of the effect; false once it has run out.
    public boolean standin$tick(class_1309 entity) {
        if (duration > 0 && type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
        if (duration == -1) return true;
        return --duration > 0;
    }
    public class_2487 standin$write() {
        class_2487 tag = new class_2487();
        class_2960 id = class_7923.field_41174.method_10221(type);
        tag.method_10582("id", String.valueOf(id));
        tag.method_10569("duration", duration);
        tag.method_10569("amplifier", amplifier);
        return tag;
    }
    public static class_1293 standin$read(class_2487 tag) {
        class_1291 type = class_7923.field_41174.method_10223(new class_2960(tag.method_10558("id")));
        return type == null ? null : new class_1293(type, tag.method_10550("duration"), tag.method_10550("amplifier"));
    }
}
