// Stand-in for Minecraft's DamageSources (intermediary class_8109): only what the mod calls.
package net.minecraft;

public class class_8109 {
    private final class_5455 registryManager;
    public class_8109(class_5455 registryManager) { this.registryManager = registryManager; }
    public class_1282 method_48795(class_5321<class_8110> key) { return new class_1282(standin$type(key)); }
    // The hosts' own damage types (minecraft, ad_astra) are built in; the mod's come from its data.
    public class_6880<class_8110> standin$type(class_5321<class_8110> key) {
        class_2378<class_8110> registry = registryManager.method_30530(class_7924.field_42534);
        if (!key.method_29177().method_12836().equals("zalsalix") && !registry.method_10250(key.method_29177())) {
            registry.standinRegister(key, new class_8110(key.method_29177().method_12832(), 0.1F));
        }
        return registry.method_40290(key);
    }
    public class_1282 method_48830() { return method_48795(class_8111.field_42335); }
    public class_1282 method_48834() { return method_48795(class_8111.field_42330); }
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(standin$type(class_8111.field_42350), attacker);
    }
}
