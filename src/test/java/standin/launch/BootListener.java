// Boots the stand-in launcher once per test run, before any test class loads, so mixins are woven in tests too.
package standin.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Boot first: linking StandInServer loads the entity classes it passes around, which must be woven.
        Launcher.start();
        StandInServer.start("minecraft:overworld");
    }
}
