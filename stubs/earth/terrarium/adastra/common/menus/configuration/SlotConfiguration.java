// Stand-in for Ad Astra's SlotConfiguration: a side-config area over item slots.
package earth.terrarium.adastra.common.menus.configuration;

public class SlotConfiguration extends MenuConfiguration {
    private final int width;
    private final int height;

    public SlotConfiguration(int index, int x, int y) {
        this(index, x, y, 18, 18);
    }

    public SlotConfiguration(int index, int x, int y, int width, int height) {
        super(index, x, y);
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
