// Stand-in for Ad Astra's RadioHandler: opening the rover radio (no audio in the stand-in).
package earth.terrarium.adastra.client.radio.audio;

public final class RadioHandler {
    private RadioHandler() {
    }

    public static void open(String url) {
    }
}
