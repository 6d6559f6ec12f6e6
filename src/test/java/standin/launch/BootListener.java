// Boots the stand-in launcher once per test run, before any test class loads, so mixins are woven in tests too.
package standin.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Launcher.boot(); // before StandInServer loads: verifying it loads the entity classes, which must be woven
        StandInServer.start("minecraft:overworld");
    }
}
