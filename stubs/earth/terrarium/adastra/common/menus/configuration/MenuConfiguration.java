// Stand-in for Ad Astra's menu side-config slot: which side-config entry, and where it is drawn.
package earth.terrarium.adastra.common.menus.configuration;

public class MenuConfiguration {
    protected final int index;
    protected final int x;
    protected final int y;

    public MenuConfiguration(int index, int x, int y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public int index() {
        return index;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }
}
