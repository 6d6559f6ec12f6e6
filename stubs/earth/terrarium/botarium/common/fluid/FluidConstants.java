// Stand-in for Botarium's FluidConstants: this stand-in counts fluid in millibuckets (1 bucket = 1000).
package earth.terrarium.botarium.common.fluid;

public final class FluidConstants {
    private FluidConstants() {
    }

    public static long fromMillibuckets(long millibuckets) {
        return millibuckets;
    }

    public static long getBucketAmount() {
        return 1000;
    }
}
