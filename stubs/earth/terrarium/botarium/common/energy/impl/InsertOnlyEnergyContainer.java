// Stand-in for Botarium's InsertOnlyEnergyContainer: outside callers may only insert; the owner extracts internally.
package earth.terrarium.botarium.common.energy.impl;

public class InsertOnlyEnergyContainer extends SimpleEnergyContainer {
    public InsertOnlyEnergyContainer(long capacity, long maxInsert) {
        super(capacity, maxInsert, 0);
    }
}
