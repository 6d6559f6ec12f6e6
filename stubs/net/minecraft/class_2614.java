// Stand-in for Minecraft's HopperBlockEntity (intermediary class_2614): five slots; every 8 ticks it pushes one item into the
// container it faces and pulls one from the container above, through their side rules (getSlotsForFace, canPlace/canTake).
package net.minecraft;

public class class_2614 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);
    private int cooldown;

    public class_2614(class_2338 pos, class_2680 state) { super(class_2591.field_11888, pos, state); }

    /**
     * Only block entities are found here. The game also asks blocks that provide an inventory,
     * such as the composter, and container entities at the spot, such as chest minecarts.
     */
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return be instanceof class_1263 inventory ? inventory : null;
    }

    // Server tick (the block's ticker).
    public static void method_31692(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
        // The hopper's enabled property is never read, so redstone does not lock it as in the
        // game.
        if (--hopper.cooldown > 0) return;
        boolean pushed = hopper.push(world, pos, state);
        boolean pulled = hopper.pull(world, pos);
        hopper.cooldown = pushed || pulled ? 8 : 0;
        if (pushed || pulled) hopper.method_5431();
    }

    private boolean push(class_1937 world, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(class_2377.field_11129);
        class_1263 target = method_11250(world, pos.method_10093(facing));
        if (target == null) return false;
        for (class_1799 stack : items) {
            if (stack.method_7960()) continue;
            class_1799 one = stack.method_7972();
            one.method_7939(1);
            if (insert(target, one, facing.method_10153())) {
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Only containers are pulled from; the game's hopper also picks up item entities lying above
     * it.
     */
    private boolean pull(class_1937 world, class_2338 pos) {
        class_1263 source = method_11250(world, pos.method_10084());
        if (source == null) return false;
        for (int slot : slots(source, class_2350.field_11033)) {
            class_1799 stack = source.method_5438(slot);
            if (stack.method_7960() || source instanceof class_1278 sided && !sided.method_5493(slot, stack, class_2350.field_11033)) continue;
            class_1799 one = stack.method_7972();
            one.method_7939(1);
            if (insert(this, one, null)) {
                stack.method_7934(1);
                source.method_5431();
                return true;
            }
        }
        return false;
    }

    private static int[] slots(class_1263 inventory, class_2350 side) {
        if (inventory instanceof class_1278 sided && side != null) return sided.method_5494(side);
        int[] all = new int[inventory.method_5439()];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }

    private static boolean insert(class_1263 target, class_1799 one, class_2350 side) {
        for (int slot : slots(target, side)) {
            if (!target.method_5437(slot, one) || target instanceof class_1278 sided && side != null && !sided.method_5492(slot, one, side)) continue;
            class_1799 there = target.method_5438(slot);
            if (there.method_7960()) {
                target.method_5447(slot, one);
                return true;
            }
            if (class_1799.method_31577(there, one) && there.method_7947() < Math.min(there.method_7914(), target.method_5444())) {
                there.method_7933(1);
                target.method_5431();
                return true;
            }
        }
        return false;
    }

    @Override public int method_5439() { return items.size(); }
    @Override public class_1799 method_5438(int slot) { return items.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); }
}
