// Stand-in for Minecraft's BlockItem (intermediary class_1747): only what the mod calls.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;
    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; }
    public class_2248 method_7711() { return block; }
    public String method_7876() { return block.method_9539(); }
    // Places the block against the clicked face (or into a replaceable block) when it can stand there.
    public class_1269 method_7884(class_1838 context) {
        class_1750 place = new class_1750(context);
        class_1937 world = context.method_8045();
        class_2338 pos = world.method_8320(context.method_8037()).method_45474() ? context.method_8037() : place.method_8037();
        class_2680 state = block.method_9605(place);
        if (state == null || !world.method_8320(pos).method_45474() || !state.method_26184(world, pos) || !world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        block.method_9567(world, pos, state, context.method_8036(), context.method_8041());
        if (context.method_8036() == null || !context.method_8036().method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.method_8608());
    }
}
