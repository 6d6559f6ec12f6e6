// Stand-in for Ad Astra's VehiclePart: an interaction box at an offset from its rover (offset/size are read reflectively by the add-on).
package earth.terrarium.adastra.common.entities.vehicles;

import earth.terrarium.adastra.common.entities.multipart.MultipartPartEntity;
import java.util.function.BiFunction;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_4048;
import org.joml.Vector3f;

public class VehiclePart extends class_1297 implements MultipartPartEntity<Rover> {
    private final Rover parent;
    private Vector3f offset;
    private class_4048 size;
    private final BiFunction<class_1657, class_1268, class_1269> interaction;

    public VehiclePart(Rover parent, float width, float height, Vector3f offset, BiFunction<class_1657, class_1268, class_1269> interaction) {
        super(parent.method_5864(), parent.method_37908());
        this.parent = parent;
        this.offset = offset;
        this.size = class_4048.method_18384(width, height);
        this.interaction = interaction;
    }

    @Override
    public Rover getParent() {
        return parent;
    }

    @Override
    public float method_17681() {
        return size == null ? 0.5F : size.field_18067;
    }

    @Override
    public float method_17682() {
        return size == null ? 0.5F : size.field_18068;
    }

    // Follows the rover: the offset turned by the rover's yaw.
    public void follow() {
        double yaw = Math.toRadians(parent.method_36454());
        double x = offset.x * Math.cos(yaw) - offset.z * Math.sin(yaw);
        double z = offset.x * Math.sin(yaw) + offset.z * Math.cos(yaw);
        method_5814(parent.method_23317() + x, parent.method_23318() + offset.y, parent.method_23321() + z);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return interaction.apply(player, hand);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5749(class_2487 tag) {
    }

    @Override
    public void method_5652(class_2487 tag) {
    }
}
