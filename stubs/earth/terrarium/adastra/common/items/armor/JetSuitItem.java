// Stand-in for Ad Astra's JetSuitItem: the jet suit chest piece (flight is not simulated; the add-on hooks inventoryTick and canElytraFly).
package earth.terrarium.adastra.common.items.armor;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_572;

public class JetSuitItem extends class_1792 {
    public JetSuitItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
    }

    public boolean canElytraFly(class_1799 stack, class_1309 entity) {
        return false;
    }

    public void spawnParticles(class_1937 level, class_1309 entity, class_572<?> model, class_1799 stack) {
    }
}
