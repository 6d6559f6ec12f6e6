// Stand-in for Botarium's ExtractOnlyEnergyContainer: outside callers may only extract; the owner inserts internally.
package earth.terrarium.botarium.common.energy.impl;

public class ExtractOnlyEnergyContainer extends SimpleEnergyContainer {
    public ExtractOnlyEnergyContainer(long capacity, long maxExtract) {
        super(capacity, 0, maxExtract);
    }
}
