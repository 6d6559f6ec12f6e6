// Boots the stand-in launcher once per test run, before any test class loads, so mixins are woven in tests too.
package standin.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Mixin first: linking StandInServer makes the verifier load the player classes it passes around.
        Launcher.boot();
        StandInServer.start("minecraft:overworld");
    }
}
