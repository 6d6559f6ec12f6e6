// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod names, registered under
// their ids (ids of the blocks the mod only copies settings from are best guesses).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings(0, 0).method_9634().method_26250().method_51371().method_42327()));
    public static final class_2248 field_10543 = register("cave_air", new class_2248(settings(0, 0).method_9634().method_26250().method_51371().method_42327()));
    public static final class_2248 field_10340 = register("stone", new class_2248(settings(1.5F, 6.0F).method_31710(class_3620.field_16023)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(settings(2.0F, 6.0F)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(settings(50.0F, 1200.0F)));
    public static final class_2248 field_10200 = register("dispenser", new class_2315(settings(3.5F, 3.5F)));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(settings(5.0F, 6.0F)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(settings(-1.0F, 3600000.0F)));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, liquid()));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, liquid().method_9631(s -> 15)));
    public static final class_2248 field_10102 = register("sand", new class_2346(settings(0.5F, 0.5F)));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(settings(0.8F, 0.8F)));
    public static final class_2248 field_10460 = register("clay", new class_2248(settings(0.6F, 0.6F)));
    /**
     * A plain block, unlike Minecraft's ice, which melts near light and can turn to water when
     * broken.
     */
    public static final class_2248 field_10295 = register("ice", new class_2248(settings(0.5F, 0.5F).method_9628(0.98F).method_22488().method_9640()));
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(settings(0.5F, 0.5F).method_9628(0.98F)));
    public static final class_2248 field_10384 = register("blue_ice", new class_2248(settings(2.8F, 2.8F).method_9628(0.989F)));
    public static final class_2248 field_10477 = register("snow", new class_2488(settings(0.1F, 0.1F).method_51371().method_51370().method_9640()));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(settings(0.2F, 0.2F)));
    public static final class_2248 field_27879 = register("powder_snow", new class_5635(settings(0.25F, 0.25F).method_22488()));
    /**
     * Fire and soul fire are plain blocks here, without the spreading, burning and entity damage
     * of Minecraft's fire blocks.
     */
    public static final class_2248 field_10036 = register("fire", new class_2248(settings(0, 0).method_9634().method_51371().method_9631(s -> 15)));
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(settings(0, 0).method_9634().method_51371().method_9631(s -> 10)));
    public static final class_2248 field_28048 = register("pointed_dripstone", new class_5689(settings(1.5F, 3.0F).method_22488().method_9640()));
    public static final class_2248 field_37576 = register("mud", new class_7117(settings(0.5F, 0.5F)));
    /**
     * The sapling generator is null, where Minecraft passes the oak generator.
     */
    public static final class_2248 field_10394 = register("oak_sapling", new class_2473(null, settings(0, 0).method_9634().method_9640()));
    public static final class_2248 field_10120 = register("white_bed", new class_2244(class_1767.field_7952, settings(0.2F, 0.2F).method_22488()));
    /**
     * The brushing sounds are null, where Minecraft passes the sand brushing sounds.
     */
    public static final class_2248 field_42728 = register("suspicious_sand", new class_8170(field_10102, settings(0.25F, 0.25F), null, null));
    public static final class_2248 field_27159 = register("amethyst_block", new class_2248(settings(1.5F, 1.5F)));
    public static final class_2248 field_27160 = register("budding_amethyst", new class_2248(settings(1.5F, 1.5F).method_9640()));
    public static final class_2248 field_27161 = register("amethyst_cluster", new class_5542(7, 3, settings(1.5F, 1.5F).method_22488().method_9631(s -> 5)));
    public static final class_2248 field_27162 = register("large_amethyst_bud", new class_5542(5, 3, settings(1.5F, 1.5F).method_22488().method_9631(s -> 4)));
    public static final class_2248 field_27163 = register("medium_amethyst_bud", new class_5542(4, 3, settings(1.5F, 1.5F).method_22488().method_9631(s -> 2)));
    public static final class_2248 field_27164 = register("small_amethyst_bud", new class_5542(3, 4, settings(1.5F, 1.5F).method_22488().method_9631(s -> 1)));
    public static final class_2248 field_10212 = register("iron_ore", new class_2431(settings(3.0F, 3.0F)));
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2431(settings(4.5F, 3.0F)));
    public static final class_2248 field_10104 = register("bricks", new class_2248(settings(2.0F, 6.0F)));
    public static final class_2248 field_10089 = register("brick_stairs", new class_2510(field_10104.method_9564(), settings(2.0F, 6.0F)));
    public static final class_2248 field_10191 = register("stone_bricks", new class_2248(settings(1.5F, 6.0F)));
    public static final class_2248 field_10269 = register("smooth_stone", new class_2248(settings(2.0F, 6.0F)));
    public static final class_2248 field_10437 = register("quartz_pillar", new class_2465(settings(0.8F, 0.8F)));
    public static final class_2248 field_10440 = register("stone_stairs", new class_2510(field_10340.method_9564(), settings(1.5F, 6.0F)));
    public static final class_2248 field_10454 = register("stone_slab", new class_2482(settings(2.0F, 6.0F)));
    public static final class_2248 field_10466 = register("packed_mud", new class_2248(settings(1.0F, 3.0F)));
    public static final class_2248 field_10625 = register("cobblestone_wall", new class_2544(settings(2.0F, 6.0F)));
    public static final class_2248 field_27114 = register("calcite", new class_2248(settings(0.75F, 0.75F)));
    /**
     * Built on stone's default state, where Minecraft bases these stairs on cobbled deepslate.
     */
    public static final class_2248 field_28889 = register("cobbled_deepslate_stairs", new class_2510(field_10340.method_9564(), settings(3.5F, 6.0F)));
    public static final class_2248 field_28890 = register("cobbled_deepslate_slab", new class_2482(settings(3.5F, 6.0F)));
    public static final class_2248 field_10333 = register("brewing_stand", new BrewingStand(settings(0.5F, 0.5F).method_22488().method_9631(s -> 1)));
    public static final class_2248 field_10312 = register("hopper", new class_2377(settings(3.0F, 4.8F).method_22488()));

    /**
     * Only hardness and resistance are set; Minecraft's blocks also carry map colours and, for
     * many, sounds and tool requirements.
     */
    private static class_4970.class_2251 settings(float hardness, float resistance) { return class_4970.class_2251.method_9637().method_9629(hardness, resistance); }

    private static class_4970.class_2251 liquid() {
        return settings(100.0F, 100.0F).method_9634().method_51371().method_51177().method_42327().method_31710(class_3620.field_16019);
    }

    private static <T extends class_2248> T register(String id, T block) { return class_2378.method_10226(class_7923.field_41175, id, block); }

    // The brewing stand: its block entity ticks through class_2589.method_31665.
    static class BrewingStand extends class_2248 implements class_2343 {
        /**
         * Minecraft's brewing stand also opens its screen on use and has an outline shape and
         * comparator output; this one defines only the block entity and ticker.
         */
        BrewingStand(class_4970.class_2251 settings) { super(settings); }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2589(pos, state); }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            return world.method_8608() || type != class_2591.field_11894 ? null : (class_5558<T>) (class_5558<class_2589>) class_2589::method_31665;
        }
    }
}
