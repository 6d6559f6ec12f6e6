/*
 * Defines a machine block that tracks a four-step bud chain. It turns a given block state into a
 * stage number and a stage into the block that should replace it next, and it adds a LIT property
 * to its states. The paired block entity reads stages through getGrowthStage and places what
 * getNextGrowthBlock returns.
 */
package zalsalix.ad_astra.machine.crystal_grower;

import earth.terrarium.adastra.common.blocks.base.BasicEntityBlock;

import zalsalix.ad_astra.register.AddonBlockEntity;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class CrystalGrowerBlock extends BasicEntityBlock {

    /**
     * The block settings are copied from whatever the registry holds under this key, looked up
     * each time the constructor runs.
     */
    private static final class_2960 COMPRESSOR_ID = new class_2960("ad_astra", "compressor");
    public static final class_2746 LIT = class_2741.field_12548;

    /**
     * The suppliers are resolved on every call, so the bud and cluster blocks may be created after
     * this block; getGrowthStage compares identities against their current results.
     */
    private final Supplier<class_2248> smallBud;
    private final Supplier<class_2248> mediumBud;
    private final Supplier<class_2248> largeBud;
    private final Supplier<class_2248> cluster;

    public CrystalGrowerBlock(Supplier<class_2248> smallBud,
                              Supplier<class_2248> mediumBud,
                              Supplier<class_2248> largeBud,
                              Supplier<class_2248> cluster) {
        super(class_4970.class_2251.method_9630(class_7923.field_41175.method_10223(COMPRESSOR_ID)), true);
        // The default state starts unlit; the block entity later switches LIT to match its stored
        // energy.
        this.method_9590(this.field_10647.method_11664().method_11657(LIT, false));
        this.smallBud = smallBud;
        this.mediumBud = mediumBud;
        this.largeBud = largeBud;
        this.cluster = cluster;
    }

    public class_2591<?> entity(class_2680 state) {
        return AddonBlockEntity.CRYSTAL_GROWER.get();
    }

    // 0 = empty space, 1-4 = bud sizes up to cluster, -1 = blocked or fluid-filled
    public int getGrowthStage(class_2680 state) {
        // Fluid is checked first, so a bud holding fluid yields -1 rather than its size: a
        // fluid-filled medium bud gives -1, not 2.
        if (!state.method_26227().method_15769()) {
            return -1;
        }
        if (state.method_26215()) {
            return 0;
        }

        class_2248 block = state.method_26204();
        if (block == smallBud.get()) return 1;
        if (block == mediumBud.get()) return 2;
        if (block == largeBud.get()) return 3;
        if (block == cluster.get()) return 4;
        return -1;
    }

    public class_2248 getNextGrowthBlock(int currentStage) {
        // Stage 4 and -1 fall to default and give null, so nothing grows past a cluster.
        return switch (currentStage) {
            case 0 -> smallBud.get();
            case 1 -> mediumBud.get();
            case 2 -> largeBud.get();
            case 3 -> cluster.get();
            default -> null;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Parent properties are added first and LIT after them, so this block's states carry both.
        super.method_9515(builder);
        builder.method_11667(new class_2769[]{LIT});
    }
}
