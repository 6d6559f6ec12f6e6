// Stand-in for Minecraft's CarverConfig (intermediary class_5871).
package net.minecraft;

public class class_5871 extends class_3133 {
    public class_5871(float probability) { super(probability); }
}
