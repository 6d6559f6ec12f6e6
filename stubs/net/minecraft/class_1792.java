// Stand-in for Minecraft's Item (intermediary class_1792): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's Item, settings hold no durability or food, so the bar, enchanting and
 * use-time hooks return fixed values and method_7836 always passes.
 */
public class class_1792 implements class_1935 {
    protected final int maxCount;
    protected final class_1792 recipeRemainder;
    protected final class_1814 rarity;
    protected final boolean fireproof;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.recipeRemainder = settings.recipeRemainder;
        this.rarity = settings.rarity;
        this.fireproof = settings.fireproof;
    }

    @Override
    public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; }
    public class_1792 method_7858() { return recipeRemainder; }
    public boolean method_7857() { return recipeRemainder != null; }
    public class_1799 method_7854() { return new class_1799(this); }
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }
    public String method_7866(class_1799 stack) { return method_7876(); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }
    public void method_7851(class_1799 stack, class_1937 world, java.util.List<class_2561> tooltip, class_1836 context) { }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { }
    public static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(5.0D));
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, fluidHandling, player));
    }
    @Override
    public String toString() { return method_7876(); }
    public boolean method_31567(class_1799 a0) { return false; }  // isItemBarVisible
    public int method_31569(class_1799 a0) { return 0; }  // getItemBarStep
    public int method_31571(class_1799 a0) { return 0; }  // getItemBarColor
    public int method_7837() { return 0; }  // getEnchantability
    public boolean method_7870(class_1799 a0) { return false; }  // isEnchantable
    public int method_7881(class_1799 a0) { return 0; }  // getMaxUseTime
    public static class class_1793 {
        int maxCount = 64;
        class_1792 recipeRemainder;
        class_1814 rarity = class_1814.field_8906;
        boolean fireproof;

        public class_1792.class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1792.class_1793 method_7896(class_1792 remainder) { this.recipeRemainder = remainder; return this; }
        public class_1792.class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
        public class_1792.class_1793 method_24359() { this.fireproof = true; return this; }
    }
}
