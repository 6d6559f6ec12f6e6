// Stand-in for Ad Astra's side Configuration: what a machine side does with its neighbour.
package earth.terrarium.adastra.common.blockentities.base.sideconfig;

public enum Configuration {
    NONE, PUSH, PULL, PUSH_PULL;

    public boolean canPush() {
        return this == PUSH || this == PUSH_PULL;
    }

    public boolean canPull() {
        return this == PULL || this == PUSH_PULL;
    }
}
