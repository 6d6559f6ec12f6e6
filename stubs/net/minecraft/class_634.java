// Stand-in for Minecraft's ClientPlayNetworkHandler / ClientPacketListener (intermediary class_634): knows the client world.
package net.minecraft;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    public class_638 method_2890() {
        return client.field_1687;
    }
}
