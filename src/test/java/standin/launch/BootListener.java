// Boots the stand-in launcher once per test run, before any test class loads, so mixins are woven in tests too.
package standin.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Launcher first: linking StandInServer loads class_3222 (and its supers) for the verifier, unwoven if not booted.
        Launcher.start();
        StandInServer.start("minecraft:overworld");
    }
}
