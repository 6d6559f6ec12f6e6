// Stand-in for Ad Astra's TransferablePipe: a pipe of a kind with a transfer rate.
package earth.terrarium.adastra.common.blocks.pipes;

public interface TransferablePipe {
    Type type();

    long transferRate();

    enum Type {
        ENERGY, FLUID
    }
}
