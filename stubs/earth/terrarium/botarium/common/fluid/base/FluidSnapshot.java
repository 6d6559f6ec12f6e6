// Stand-in for Botarium's FluidSnapshot: restores a container's saved contents.
package earth.terrarium.botarium.common.fluid.base;

public interface FluidSnapshot {
    void loadSnapshot(FluidContainer container);
}
