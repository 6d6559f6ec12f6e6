// Stand-in for Minecraft's DamageType (intermediary class_8110): only what the mod calls.
package net.minecraft;

public class class_8110 {
    private final String msgId;
    private final float exhaustion;
    public class_8110(String msgId, float exhaustion) { this.msgId = msgId; this.exhaustion = exhaustion; }
    public String comp_1242() { return msgId; }
    public float comp_1244() { return exhaustion; }
}
