/*
 * Single-stack syringe gun that keeps all its state in the stack's NBT: a charge count, a content
 * type and the data for that content. It runs two cycles, driven by what the other hand holds. In
 * one, it loads up to three charges of one syringe-compatible medicine and injects them one at a
 * time into the user. In the other, it loads an empty biodosimeter, samples the user's radiation
 * and medicine doses, and hands back an undeveloped biodosimeter. clearContent removes every key
 * written here, returning the syringe to the empty state both cycles start from.
 */
package zalsalix.ad_astra.item.radiation;

import earth.terrarium.adastra.common.utils.TooltipUtils;

import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.util.radiation.RadiationHolder;
import zalsalix.ad_astra.util.radiation.RadiationManager;
import zalsalix.ad_astra.util.radiation.biodosimeter.BiodosimeterItem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class SyringeGunItem extends class_1792 {
    private static final String CHARGES_TAG = "Charges";
    private static final String MEDICINE_ID_TAG = "MedicineId";
    private static final String REDUCTION_TAG = "ReductionRem";
    private static final String TIER_TAG = "Tier";
    private static final String COLOR_TAG = "Color";
    private static final String CONTENT_TYPE_TAG = "ContentType";
    private static final String CONTENT_MEDICINE = "medicine";
    private static final String CONTENT_EMPTY_BIODOSIMETER = "empty_biodosimeter";
    private static final String CONTENT_UNDEVELOPED_BIODOSIMETER = "undeveloped_biodosimeter";
    private static final int EMPTY_BIODOSIMETER_COLOR = 0xFF75A3;
    private static final int UNDEVELOPED_BIODOSIMETER_COLOR = 0xFF0055;
    /**
     * Cap on stored charges; getCharges clamps to it and the item bar scales against it.
     */
    private static final int MAX_CHARGES = 3;

    public SyringeGunItem(class_1792.class_1793 properties) {
        // method_7889(1) limits the stack size to one, so each syringe's NBT belongs to a single
        // item.
        super(properties.method_7889(1));
    }

    /**
     * The other hand picks the action: syringe-compatible medicine loads a charge, and an empty
     * biodosimeter loads a sampler. Anything else tries, in order, sampling, unloading and
     * injecting, which cannot overlap because each needs a different content type. The client
     * always answers with method_22428 and leaves the change to the server.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1799 otherStack = player.method_5998(hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808);

        if (otherStack.method_7909() instanceof RadiationMedicineItem medicine && medicine.isSyringeCompatible()) {
            if (level.method_8608()) {
                return class_1271.method_22428(stack);
            }

            if (!level.method_8608() && fill(stack, otherStack, medicine, player)) {
                return class_1271.method_22427(stack);
            }

            return class_1271.method_22431(stack);
        }

        if (otherStack.method_31574(AddonItem.EMPTY_BIODOSIMETER)) {
            if (level.method_8608()) {
                return class_1271.method_22428(stack);
            }

            if (fillEmptyBiodosimeter(stack, otherStack, player)) {
                return class_1271.method_22427(stack);
            }

            return class_1271.method_22431(stack);
        }

        if (level.method_8608()) {
            return class_1271.method_22428(stack);
        }

        // Each successful step returns at once, so collecting a sample and unloading it take two
        // separate uses.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            if (collectBiodosimeterSample(stack, serverPlayer)) {
                return class_1271.method_22427(stack);
            }

            if (unloadUndevelopedBiodosimeter(stack, serverPlayer, hand)) {
                return class_1271.method_22427(stack);
            }

            if (inject(stack, serverPlayer)) {
                return class_1271.method_22427(stack);
            }

            return class_1271.method_22431(stack);
        }

        return class_1271.method_22431(stack);
    }

    @Override
    public boolean method_31567(class_1799 stack) {
        return getCharges(stack) > 0;
    }

    @Override
    public int method_31569(class_1799 stack) {
        // Item bar fill out of 13: one charge gives round(4.33) = 4, two give round(8.67) = 9,
        // three give 13.
        return Math.round(13.0F * getCharges(stack) / MAX_CHARGES);
    }

    @Override
    public int method_31571(class_1799 stack) {
        return getColor(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        TooltipUtils.addDescriptionComponent(
                tooltip,
                class_2561.method_43471("tooltip.zalsalix.syringe_gun").method_27692(class_124.field_1080)
        );
    }

    /**
     * A missing tag or key reads as 0, and stored values are clamped into 0..MAX_CHARGES.
     */
    public static int getCharges(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag == null ? 0 : Math.max(0, Math.min(MAX_CHARGES, tag.method_10550(CHARGES_TAG)));
    }

    /**
     * White when the stack has no tag; otherwise the stored Color value, used for the item bar.
     */
    public static int getColor(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag == null ? 0xFFFFFF : tag.method_10550(COLOR_TAG);
    }

    /**
     * Adds one charge of the given medicine. It refuses when the syringe holds a biodosimeter, is
     * full, or already holds a different medicine. Every field is rewritten from the medicine on
     * each fill, and the same-id rule keeps those values consistent. Example: a syringe with 2
     * charges of medicine A accepts A and reaches 3, but rejects B. One medicine item is taken
     * unless the player is in creative mode.
     */
    private static boolean fill(class_1799 syringe, class_1799 medicineStack, RadiationMedicineItem medicine, class_1657 player) {
        int charges = getCharges(syringe);
        if (!isMedicineContent(syringe) || hasBiodosimeterContent(syringe)) {
            return false;
        }
        if (charges >= MAX_CHARGES) {
            return false;
        }

        class_2960 medicineId = class_7923.field_41178.method_10221(medicine);
        class_2487 tag = syringe.method_7948();
        String storedId = tag.method_10558(MEDICINE_ID_TAG);
        // A partly filled syringe only accepts more of the same medicine
        if (charges > 0 && !storedId.equals(medicineId.toString())) {
            return false;
        }

        tag.method_10569(CHARGES_TAG, charges + 1);
        tag.method_10582(CONTENT_TYPE_TAG, CONTENT_MEDICINE);
        tag.method_10582(MEDICINE_ID_TAG, medicineId.toString());
        tag.method_10549(REDUCTION_TAG, medicine.reductionRem());
        tag.method_10569(TIER_TAG, medicine.tier());
        tag.method_10569(COLOR_TAG, medicine.zalsalix$getTintColor());

        if (!player.method_31549().field_7477) {
            medicineStack.method_7934(1);
        }

        return true;
    }

    /**
     * Only a completely empty syringe can take a biodosimeter. It is marked with full charges so
     * the item bar shows it as loaded, and one biodosimeter is taken unless the player is in
     * creative mode.
     */
    private static boolean fillEmptyBiodosimeter(class_1799 syringe, class_1799 biodosimeterStack, class_1657 player) {
        if (getCharges(syringe) > 0 || hasAnyContent(syringe)) {
            return false;
        }

        class_2487 tag = syringe.method_7948();
        tag.method_10569(CHARGES_TAG, MAX_CHARGES);
        tag.method_10582(CONTENT_TYPE_TAG, CONTENT_EMPTY_BIODOSIMETER);
        tag.method_10569(COLOR_TAG, EMPTY_BIODOSIMETER_COLOR);

        if (!player.method_31549().field_7477) {
            biodosimeterStack.method_7934(1);
        }

        return true;
    }

    /**
     * Requires a loaded empty biodosimeter and a player that is a RadiationHolder. It stores the
     * player's current radiation and medicine rem in the tag and switches the content to
     * undeveloped.
     */
    private static boolean collectBiodosimeterSample(class_1799 syringe, class_3222 player) {
        if (!isContent(syringe, CONTENT_EMPTY_BIODOSIMETER) || !(player instanceof RadiationHolder holder)) {
            return false;
        }

        class_2487 tag = syringe.method_7948();
        tag.method_10582(CONTENT_TYPE_TAG, CONTENT_UNDEVELOPED_BIODOSIMETER);
        tag.method_10569(CHARGES_TAG, MAX_CHARGES);
        tag.method_10569(COLOR_TAG, UNDEVELOPED_BIODOSIMETER_COLOR);
        tag.method_10549("RadiationRem", holder.zalsalix$getRadiationRem());
        tag.method_10549("MedicineRem", holder.zalsalix$getMedicineRem());
        return true;
    }

    /**
     * Needs an empty other hand to receive the result. The stored doses are read before
     * clearContent removes them, and the new biodosimeter is then placed in that hand.
     */
    private static boolean unloadUndevelopedBiodosimeter(class_1799 syringe, class_3222 player, class_1268 hand) {
        if (!isContent(syringe, CONTENT_UNDEVELOPED_BIODOSIMETER)) {
            return false;
        }

        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        if (!player.method_5998(otherHand).method_7960()) {
            return false;
        }

        class_1799 biodosimeter = BiodosimeterItem.createUndeveloped(
                AddonItem.UNDEVELOPED_BIODOSIMETER,
                getBiodosimeterRadiation(syringe),
                getBiodosimeterMedicine(syringe)
        );
        clearContent(syringe);
        player.method_6122(otherHand, biodosimeter);
        return true;
    }

    /**
     * Spends one medicine charge on the player. If RadiationManager.applyMedicine refuses, the
     * player gets an action-bar message and no charge is spent. Example: 3 charges become 2; at 1,
     * the last injection clears all content so any medicine can be loaded next.
     */
    private static boolean inject(class_1799 syringe, class_3222 player) {
        int charges = getCharges(syringe);
        if (charges <= 0) {
            return false;
        }
        if (!isMedicineContent(syringe)) {
            return false;
        }

        class_2487 tag = syringe.method_7948();
        double reductionRem = tag.method_10574(REDUCTION_TAG);
        int tier = tag.method_10550(TIER_TAG);
        if (!RadiationManager.applyMedicine(player, reductionRem, tier)) {
            player.method_7353(class_2561.method_43471("message.zalsalix.syringe.no_effect"), true);
            return false;
        }

        int remainingCharges = charges - 1;
        if (remainingCharges <= 0) {
            clearContent(syringe);
        } else {
            tag.method_10569(CHARGES_TAG, remainingCharges);
        }
        return true;
    }

    /**
     * True if any trace of earlier content remains, so a biodosimeter is never loaded over
     * leftover medicine data.
     */
    private static boolean hasAnyContent(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && (tag.method_10545(CONTENT_TYPE_TAG) || tag.method_10545(MEDICINE_ID_TAG) || tag.method_10550(CHARGES_TAG) > 0);
    }

    private static boolean hasBiodosimeterContent(class_1799 stack) {
        return isContent(stack, CONTENT_EMPTY_BIODOSIMETER) || isContent(stack, CONTENT_UNDEVELOPED_BIODOSIMETER);
    }

    // Syringes without a content type are treated as holding medicine
    private static boolean isMedicineContent(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545(CONTENT_TYPE_TAG)) {
            return CONTENT_MEDICINE.equals(tag.method_10558(CONTENT_TYPE_TAG));
        }
        return true;
    }

    /**
     * A stack without a tag never matches any content type.
     */
    private static boolean isContent(class_1799 stack, String contentType) {
        class_2487 tag = stack.method_7969();
        return tag != null && contentType.equals(tag.method_10558(CONTENT_TYPE_TAG));
    }

    private static double getBiodosimeterRadiation(class_1799 syringe) {
        class_2487 tag = syringe.method_7969();
        return tag == null ? 0.0D : tag.method_10574("RadiationRem");
    }

    private static double getBiodosimeterMedicine(class_1799 syringe) {
        class_2487 tag = syringe.method_7969();
        return tag == null ? 0.0D : tag.method_10574("MedicineRem");
    }

    /**
     * Removes every key this class writes, so hasAnyContent and getCharges then treat the syringe
     * as empty.
     */
    private static void clearContent(class_1799 syringe) {
        class_2487 tag = syringe.method_7948();
        tag.method_10551(CHARGES_TAG);
        tag.method_10551(MEDICINE_ID_TAG);
        tag.method_10551(REDUCTION_TAG);
        tag.method_10551(TIER_TAG);
        tag.method_10551(COLOR_TAG);
        tag.method_10551(CONTENT_TYPE_TAG);
        tag.method_10551("RadiationRem");
        tag.method_10551("MedicineRem");
    }
}
