/*
 * Adds a Jade plugin that shows a liquid tank's fluid level and stored energy in the block
 * tooltip. On the server, appendServerData writes a fluid view and an energy compound into the
 * synced tag under separate keys. On the client, appendTooltip draws each section only if its key
 * is present, so the server decides what appears. A single enum instance is both the server data
 * provider and the client component, and its uid also serves as a config toggle that is on by
 * default. Energy is drawn by a custom element that fills a texture strip by stored/capacity and
 * overlays the amounts as text.
 */
package zalsalix.ad_astra.util.jade;

import earth.terrarium.botarium.common.fluid.base.FluidHolder;

import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlock;
import zalsalix.ad_astra.machine.liquid_tank.LiquidTankBlockEntity;

import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_241;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3612;

import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.fluid.JadeFluidObject;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.IDisplayHelper;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.api.view.FluidView;

@WailaPlugin("zalsalix")
public class ZalsaLixJeiPlugin implements IWailaPlugin {
    /**
     * Used as the provider uid, as the config key checked in appendTooltip, and as the tag on the
     * energy tooltip line.
     */
    private static final class_2960 LIQUID_TANK_ENERGY = new class_2960("zalsalix", "liquid_tank_energy");
    private static final class_2960 ENERGY_LINE_TEXTURE =
        new class_2960("zalsalix", "textures/gui/sprites/energy_line.png");
    /**
     * The presence of this key or the fluid key in the server data decides whether the client adds
     * that section.
     */
    private static final String ENERGY_DATA_TAG = "ZalsaLixLiquidTankEnergy";
    private static final String FLUID_DATA_TAG = "ZalsaLixLiquidTankFluid";
    private static final String STORED_TAG = "Stored";
    private static final String CAPACITY_TAG = "Capacity";

    @Override
    public void register(IWailaCommonRegistration registration) {
        // Server data is bound to the block entity class, while the client component below is
        // bound to the block class.
        registration.registerBlockDataProvider(LiquidTankEnergyProvider.INSTANCE, LiquidTankBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.addConfig(LIQUID_TANK_ENERGY, true);
        registration.registerBlockComponent(LiquidTankEnergyProvider.INSTANCE, LiquidTankBlock.class);
    }

    private enum LiquidTankEnergyProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
        INSTANCE;

        @Override
        public class_2960 getUid() {
            return LIQUID_TANK_ENERGY;
        }

        @Override
        public void appendServerData(class_2487 tag, BlockAccessor accessor) {
            if (!(accessor.getBlockEntity() instanceof LiquidTankBlockEntity tank)) {
                return;
            }

            // Only the first fluid and the capacity of tank 0 are read, so a multi-tank container
            // shows just that one tank.
            FluidHolder storedFluid = tank.getFluidContainer().getFirstFluid();
            long fluidCapacity = tank.getFluidContainer().getTankCapacity(0);
            // A tank reporting no capacity gets no fluid section at all.
            if (fluidCapacity > 0L) {
                // An empty tank is sent as a zero-amount placeholder so the bar still appears,
                // with capacity set.
                JadeFluidObject fluid = storedFluid.isEmpty()
                        ? JadeFluidObject.of(class_3612.field_15906, 0L)
                        : JadeFluidObject.of(storedFluid.getFluid(), storedFluid.getFluidAmount(), storedFluid.getCompound());
                tag.method_10566(FLUID_DATA_TAG, FluidView.writeDefault(fluid, fluidCapacity));
            }

            // A battery display state of 0 hides only the energy section, because the fluid data
            // is already written above.
            if (tank.getBatteryStateForDisplay() == 0) {
                return;
            }

            long capacity = tank.getEnergyStorage().getMaxCapacity();
            if (capacity <= 0L) {
                return;
            }

            class_2487 energyData = new class_2487();
            // Stored energy is clamped to 0..capacity, e.g. 1200 stored with capacity 1000 is sent
            // as 1000.
            energyData.method_10544(STORED_TAG, Math.max(0L, Math.min(tank.getEnergyStorage().getStoredEnergy(), capacity)));
            energyData.method_10544(CAPACITY_TAG, capacity);
            tag.method_10566(ENERGY_DATA_TAG, energyData);
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // With the toggle off, both sections are hidden, although the server still sends the
            // data.
            if (!config.get(this)) {
                return;
            }
            if (accessor.getServerData().method_10545(FLUID_DATA_TAG)) {
                appendFluidTooltip(tooltip, accessor);
            }
            if (accessor.getServerData().method_10545(ENERGY_DATA_TAG)) {
                appendEnergyTooltip(tooltip, accessor);
            }
        }

        private void appendEnergyTooltip(ITooltip tooltip, BlockAccessor accessor) {
            class_2487 energyData = accessor.getServerData().method_10562(ENERGY_DATA_TAG);
            long capacity = energyData.method_10537(CAPACITY_TAG);
            if (capacity <= 0L) {
                return;
            }

            // Clamped again on the client before the ratio is taken, e.g. 250 of 1000 gives 0.25.
            long stored = Math.max(0L, Math.min(energyData.method_10537(STORED_TAG), capacity));
            float ratio = stored / (float) capacity;
            class_2561 text = class_2561.method_43473()
                    .method_10852(class_2561.method_43470(formatAmount(stored) + " ⚡").method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" / " + formatAmount(capacity) + " ⚡").method_27692(class_124.field_1080));
            tooltip.add(new EnergyLineElement(ratio, text).tag(LIQUID_TANK_ENERGY));
        }

        private void appendFluidTooltip(ITooltip tooltip, BlockAccessor accessor) {
            // If readDefault returns null, nothing is added for the fluid.
            FluidView view = FluidView.readDefault(accessor.getServerData().method_10562(FLUID_DATA_TAG));
            if (view == null) {
                return;
            }
            IElementHelper helper = tooltip.getElementHelper();
            class_2561 text = fluidText(accessor, view);
            tooltip.add(helper.progress(view.ratio, text, helper.progressStyle().overlay(view.overlay), BoxStyle.DEFAULT, true));
        }

        /**
         * Text is chosen in order: an override text, then the raw amount when no fluid name is
         * set, then the detailed form with max when details are requested, otherwise name and
         * amount only.
         */
        private class_2561 fluidText(Accessor<?> accessor, FluidView view) {
            if (view.overrideText != null) {
                return view.overrideText;
            }
            if (view.fluidName == null) {
                return class_2561.method_43470(view.current);
            }
            if (accessor.showDetails()) {
                return class_2561.method_43469(
                        "jade.fluid2",
                        IDisplayHelper.get().stripColor(view.fluidName).method_27692(class_124.field_1080),
                        class_2561.method_43470(view.current).method_27692(class_124.field_1080),
                        view.max
                ).method_27692(class_124.field_1068);
            }
            return class_2561.method_43469(
                    "jade.fluid",
                    IDisplayHelper.get().stripColor(view.fluidName),
                    view.current
            );
        }

        /**
         * Compact short style with up to two fraction digits, e.g. 1500 becomes "1.5K".
         */
        private static String formatAmount(long amount) {
            NumberFormat format = NumberFormat.getCompactNumberInstance(Locale.ROOT, NumberFormat.Style.SHORT);
            format.setMaximumFractionDigits(2);
            return format.format(amount);
        }
    }

    /**
     * Draws a bordered bar that fills a texture strip in proportion to the ratio, with text over
     * it.
     */
    private static final class EnergyLineElement extends Element {
        private static final int TEXTURE_WIDTH = 150;
        private static final int TEXTURE_HEIGHT = 10;
        private static final int BORDER = 1;

        private final float ratio;
        private final class_2561 text;

        private EnergyLineElement(float ratio, class_2561 text) {
            // The ratio is clamped to 0..1 so the fill can never go past the bar or below zero.
            this.ratio = Math.max(0f, Math.min(1f, ratio));
            this.text = text;
        }

        @Override
        public class_241 getSize() {
            // 150×10 texture plus a 1-pixel border on each side gives 152×12.
            return new class_241(TEXTURE_WIDTH + BORDER * 2, TEXTURE_HEIGHT + BORDER * 2);
        }

        @Override
        public void render(class_332 guiGraphics, float x, float y, float maxX, float maxY) {
            class_241 size = getCachedSize();
            // A zero cached size means the layout gave no room, so nothing is drawn.
            if (size.field_1343 <= 0f || size.field_1342 <= 0f) {
                return;
            }

            int boxX = Math.round(x);
            int boxY = Math.round(y);
            BoxStyle.DEFAULT.render(guiGraphics, x, y, size.field_1343, size.field_1342);

            // The fill width rounds the fraction of 150 pixels, e.g. ratio 0.25 gives round(37.5)
            // = 38, and ratio 0 skips the blit.
            int fillWidth = Math.max(0, Math.min(TEXTURE_WIDTH, Math.round(TEXTURE_WIDTH * ratio)));
            if (fillWidth > 0) {
                // Copies the leftmost fillWidth columns of the texture from u=0, so the strip is
                // cropped rather than stretched.
                guiGraphics.method_25290(
                        ENERGY_LINE_TEXTURE,
                        boxX + BORDER,
                        boxY + BORDER,
                        0f,
                        0f,
                        fillWidth,
                        TEXTURE_HEIGHT,
                        TEXTURE_WIDTH,
                        TEXTURE_HEIGHT
                );
            }

            class_327 font = class_310.method_1551().field_1772;
            // Text starts 4 pixels inside the inner edge and is centred vertically in the 10-pixel
            // bar using the font's line height, drawn in opaque white.
            guiGraphics.method_51439(font, text, boxX + BORDER + 4, boxY + BORDER + Math.round((TEXTURE_HEIGHT - font.field_2000) / 2f), 0xFFFFFFFF, true);
        }
    }
}
