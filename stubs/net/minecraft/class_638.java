// Stand-in for Minecraft's ClientWorld / ClientLevel (intermediary class_638): a client-side level that records added particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final class_5294 dimensionEffects;
    private final List<class_2394> addedParticles = new ArrayList<>();

    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
        this.dimensionEffects = new class_5294.class_5297();
    }

    public class_5294 method_28103() {
        return dimensionEffects;
    }

    public class_5217 method_28104() {
        return method_8401();
    }

    public class_243 method_23785(float tickDelta) {
        return new class_243(1.0, 1.0, 1.0);
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) {
        addedParticles.add(parameters);
    }

    /** Stand-in only: every particle effect added so far. */
    public List<class_2394> getAddedParticles() {
        return addedParticles;
    }
}
