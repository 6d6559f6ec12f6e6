/*
 * Grows a sapling into one of three structure templates. Growth runs only on the server. It first
 * checks that a 9×9×8 box above the sapling is open, then loads a random template, removes the
 * sapling and places the template with a random rotation. getRotatedOffset turns the fixed corner
 * offset by that same rotation. Planting is allowed only on the block registered as
 * ad_astra:permafrost.
 */
package zalsalix.ad_astra.blocks;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class GlacioSaplingBlock extends class_2473 {

    /**
     * The id is looked up in the block registry on each method_9695 call and names a block in the
     * ad_astra namespace rather than one this class defines.
     */
    private static final class_2960 PERMAFROST_ID = new class_2960("ad_astra", "permafrost");

    /**
     * Corner offset of the template from the sapling before rotation; getRotatedOffset turns it by
     * the chosen rotation.
     */
    private static final int OFFSET_X = -4;
    private static final int OFFSET_Z = -4;

    public GlacioSaplingBlock() {
        // Passes null as the first constructor argument; the method_10507 override below places a
        // template itself and never uses that argument.
        super(null, class_4970.class_2251.method_9630(class_2246.field_10394));
    }

    @Override
    protected boolean method_9695(class_2680 state, class_1922 world, class_2338 pos) {
        class_2248 permafrost = class_7923.field_41175.method_10223(PERMAFROST_ID);
        return state.method_27852(permafrost);
    }

    /**
     * Checks x and z from -4 to 4 and y from 1 to 8, which is 9×9×8 = 648 positions. Starting at y
     * = 1 skips the sapling's own block. It fails at the first block that is not air, not either
     * of the two listed blocks and fails method_45474.
     */
    private boolean isAreaClear(class_3218 world, class_2338 center) {
        int radius = 4;
        int height = 8;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 1; y <= height; y++) {
                    class_2338 checkPos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(checkPos);
                    if (!state.method_26215() && !state.method_27852(class_2246.field_10477) && !state.method_27852(class_2246.field_10491) && !state.method_45474()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void method_10507(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        // field_9236 is true on the client, so the whole growth runs only on the server side.
        if (!world.field_9236) {

            if (!isAreaClear(world, pos)) return;

            class_2960 structureId = getRandomTree(random);
            class_3499 template = world.method_14183().method_15094(structureId).orElse(null);

            // A missing template makes growth do nothing. The sapling stays in place because it is
            // removed only after this check.
            if (template == null) return;

            // The sapling is removed before placement so the template can fill its position.
            world.method_8650(pos, false);

            class_2470 rotation = class_2470.method_16548(random);
            class_3492 settings = new class_3492().method_15123(rotation);

            class_2338 placePos = getRotatedOffset(pos, rotation);
            template.method_15172(world, placePos, placePos, settings, random, 3);
        }
    }

    // Rotates the template offset so the tree stays centred on the sapling
    private class_2338 getRotatedOffset(class_2338 pos, class_2470 rotation) {
        int x = OFFSET_X;
        int z = OFFSET_Z;

        // Trace with both offsets at -4: field_11467 keeps (-4, -4), field_11463 gives (4, -4),
        // field_11464 gives (4, 4) and field_11465 gives (-4, 4).
        return switch (rotation) {
            case field_11467 -> pos.method_10069(x, 0, z);
            case field_11463 -> pos.method_10069(-z, 0, x);
            case field_11464 -> pos.method_10069(-x, 0, -z);
            case field_11465 -> pos.method_10069(z, 0, -x);
            default -> pos;
        };
    }

    private class_2960 getRandomTree(class_5819 random) {
        // Picks one of three templates uniformly. The ids use the zalsalix namespace, not
        // ad_astra.
        String[] trees = { "glacian_sapling/glacio_tree_3", "glacian_sapling/glacio_tree_4", "glacian_sapling/glacio_tree_5"};
        // method_43048 with trees.length gives an index from 0 to 2, so adding a template only
        // means extending the array.
        return new class_2960("zalsalix", trees[random.method_43048(trees.length)]);
    }
}
