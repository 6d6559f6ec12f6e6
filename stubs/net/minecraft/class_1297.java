// Stand-in for Minecraft's Entity (intermediary class_1297): only what the mod calls.
package net.minecraft;

/**
 * Unlike Minecraft's Entity, which is abstract and leaves method_5693, method_5749 and method_5652
 * abstract, this class is concrete and those three do nothing, so a plain instance can be built,
 * saved and loaded.
 */
public class class_1297 {
    private static int nextId;
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = ++nextId;
    private java.util.UUID uuid = java.util.UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean sprinting;
    private boolean sneaking;
    private boolean swimming;
    private int air = 300;
    private int fireTicks;
    private class_243 velocity = new class_243(0.0D, 0.0D, 0.0D);
    private class_1297.class_5529 removalReason;
    private class_1297 vehicle;
    private final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
    private final java.util.Set<String> commandTags = new java.util.HashSet<>();
    private final java.util.Map<class_6862<class_3611>, Double> fluidHeight = new java.util.HashMap<>();
    protected final class_2945 field_6011;
    public final class_5819 field_5974 = class_5819.method_43047();
    public int field_6012;
    protected boolean field_5957;
    protected boolean field_6000;
    private final java.util.Set<class_6862<class_3611>> field_25599 = new java.util.HashSet<>();
    public boolean field_27857;
    public boolean field_5960;
    public boolean field_5976;
    public float field_5982;
    public float field_6004;
    public boolean field_6007;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected void method_5693() { }
    protected void method_5749(class_2487 nbt) { }
    protected void method_5652(class_2487 nbt) { }

    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        // Minecraft saves yaw and pitch together as a two-float Rotation list and Air as a short,
        // and adds keys such as Fire and FallDistance; data written here uses separate Yaw and
        // Pitch floats and an int Air instead.
        nbt.method_10549("Yaw", yaw);
        nbt.method_10549("Pitch", pitch);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10569("Air", air);
        nbt.method_25927("UUID", uuid);
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (invulnerable) nbt.method_10556("Invulnerable", true);
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String tag : commandTags) tags.add(class_2519.method_23256(tag));
            nbt.method_10566("Tags", tags);
        }
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) method_5814(d(pos, 0), d(pos, 1), d(pos, 2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        if (motion.size() == 3) method_18800(d(motion, 0), d(motion, 1), d(motion, 2));
        yaw = (float) nbt.method_10574("Yaw");
        pitch = (float) nbt.method_10574("Pitch");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_10545("Air")) air = nbt.method_10550("Air");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        noGravity = nbt.method_10577("NoGravity");
        invulnerable = nbt.method_10577("Invulnerable");
        commandTags.clear();
        class_2499 tags = nbt.method_10554("Tags", 8);
        for (int i = 0; i < tags.size(); i++) commandTags.add(tags.method_10608(i));
        method_5749(nbt);
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(new class_2514(v, (byte) 6));
        return list;
    }

    private static double d(class_2499 list, int i) { return ((class_2514) list.get(i)).method_10697(); }

    // Ticking: tick -> baseTick -> fluid state, swimming, lava.
    public void method_5773() { method_5670(); }

    public void method_5670() {
        field_5982 = yaw;
        field_6004 = pitch;
        method_5876();
        method_5630();
        method_5790();
        // Minecraft also deals lava damage and spares fire-immune entities; here lava only sets
        // fireTicks to 300, and nothing counts them down, so method_5809 stays true until
        // method_5646.
        if (method_5771()) method_5730();
        // Minecraft increments field_6012 in the world's entity tick, not in baseTick, so here
        // each direct method_5773 call ages the entity.
        field_6012++;
    }

    public boolean method_5876() {
        fluidHeight.clear();
        method_5713();
        boolean inLava = method_5692(class_3486.field_15518, 0.0023D);
        return field_5957 || inLava;
    }

    void method_5713() {
        if (method_5692(class_3486.field_15517, 0.014D)) {
            // Minecraft also puts out fire and resets fall distance on entering water; here a
            // burning entity keeps burning.
            if (!field_5957) method_5746();
            field_5957 = true;
        } else {
            field_5957 = false;
        }
    }

    private void method_5630() {
        field_6000 = method_5777(class_3486.field_15517);
        field_25599.clear();
        for (class_6862<class_3611> tag : fluidHeight.keySet()) {
            // Heights come only from the feet block, so they never exceed one block above y; a
            // 1.8-tall entity's 1.53 eye line is never passed, whereas Minecraft tests the fluid
            // at the eyes.
            if (fluidHeight.get(tag) > method_5751()) field_25599.add(tag);
        }
    }

    /**
     * Only the block at the feet is checked and speed is ignored; Minecraft scans every block the
     * bounding box touches and pushes velocity along the flow.
     */
    public boolean method_5692(class_6862<class_3611> tag, double speed) {
        if (world == null) return false;
        class_2338 pos = method_24515();
        class_3610 fluid = world.method_8316(pos);
        if (fluid.method_15767(tag)) {
            fluidHeight.put(tag, pos.method_10264() + (double) fluid.method_15763(world, pos) - y);
            return true;
        }
        return false;
    }

    public void method_5790() { method_5796(sprinting && field_6000 && !method_5765()); }
    public void method_5746() { }
    public void method_5839() { }
    public void method_5730() { fireTicks = 300; }
    public void method_5646() { fireTicks = 0; }
    public boolean method_5809() { return fireTicks > 0; }
    public boolean method_5799() { return field_5957; }
    public boolean method_5869() { return field_6000 && field_5957; }
    public boolean method_5778() { return false; }
    public boolean method_5721() { return method_5799() || method_5778(); }
    public boolean method_5816() { return method_5799(); }
    public boolean method_5637() { return method_5721(); }
    public boolean method_5771() { return fluidHeight.containsKey(class_3486.field_15518); }
    public boolean method_5777(class_6862<class_3611> tag) { return field_25599.contains(tag); }
    public double method_5861(class_6862<class_3611> tag) { return fluidHeight.getOrDefault(tag, 0.0D); }
    public float method_5751() { return method_17682() * 0.85F; }
    public boolean method_32316() { return true; }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world instanceof class_3218 server ? server.method_8503() : null; }
    public int method_5628() { return id; }
    public java.util.UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return type == null ? class_2561.method_43470("entity") : type.method_5897(); }
    public class_2561 method_5476() { return method_5477(); }
    public void method_43496(class_2561 message) { }
    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), world instanceof class_3218 server ? server : null, 0, method_5477().getString());
    }
    public class_8109 method_48923() { return new class_8109(world == null ? null : world.method_30349()); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
    public double method_23320() { return y + method_5751(); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); this.yaw = yaw; this.pitch = pitch; }
    public class_2680 method_36601() { return world.method_8320(method_24515()); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public void method_5724(float speed, class_243 movementInput) {
        double len = movementInput.method_1027();
        if (len < 1.0E-7D) return;
        class_243 v = (len > 1.0D ? movementInput.method_1029() : movementInput).method_1021(speed);
        double sin = Math.sin(yaw * Math.PI / 180.0D);
        double cos = Math.cos(yaw * Math.PI / 180.0D);
        method_18799(velocity.method_1031(v.field_1352 * cos - v.field_1350 * sin, v.field_1351, v.field_1350 * cos + v.field_1352 * sin));
    }
    /**
     * Minecraft resolves collisions on every axis; here movement only stops when falling into a
     * non-air block, and walls and ceilings are passed through, e.g. y 64.2 moving by -0.5 reaches
     * block 63 and lands at 64.0.
     */
    public void method_5784(class_1313 movementType, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        double newY = y + movement.field_1351;
        onGround = false;
        if (movement.field_1351 < 0.0D && world != null) {
            class_2338 below = class_2338.method_49637(x, newY, z);
            if (!world.method_8320(below).method_26215()) {
                newY = below.method_10264() + 1.0D;
                onGround = true;
                method_18800(velocity.field_1352, 0.0D, velocity.field_1350);
            }
        }
        method_5814(x + movement.field_1352, newY, z + movement.field_1350);
    }
    public boolean method_24828() { return onGround; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_5636(float bodyYaw) { }
    public void method_5847(float headYaw) { }
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }
    public class_243 method_5828(float tickDelta) {
        double p = pitch * Math.PI / 180.0D;
        double w = -yaw * Math.PI / 180.0D;
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public float method_17681() { return type == null ? 0.6F : type.method_17685(); }
    public float method_17682() { return type == null ? 1.8F : type.method_17686(); }
    public class_4048 method_18377(class_4050 pose) { return class_4048.method_18384(method_17681(), method_17682()); }
    public void method_18382() { }
    public class_238 method_5829() { return new class_238(x - method_17681() / 2, y, z - method_17681() / 2, x + method_17681() / 2, y + method_17682(), z + method_17681() / 2); }
    public double method_5649(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }
    public float method_49476() { return 0.6F; }

    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5655() { return invulnerable; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_18276() { return sneaking; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public void method_5855(int air) { this.air = air; }
    public int method_5748() { return 300; }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return !method_31481(); }
    public boolean method_5810() { return false; }
    public boolean method_5787() { return true; }
    public java.util.Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public class_1799 method_31480() { return class_1799.field_8037; }
    public void method_5673(class_1304 slot, class_1799 stack) { }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) { return false; }
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) { }
    public void method_5844(class_2680 state, class_243 multiplier) { }
    public void method_5783(class_3414 sound, float volume, float pitch) { }
    public void method_5711(byte status) { }
    protected void method_5712(class_2338 pos, class_2680 state) { }

    public boolean method_5805() { return removalReason == null; }
    public boolean method_31481() { return removalReason != null; }
    public class_1297.class_5529 method_35049() { return removalReason; }
    /**
     * Minecraft keeps the first reason and also dismounts every passenger; here a later call
     * overwrites the reason and passengers stay mounted.
     */
    public void method_5650(class_1297.class_5529 reason) { this.removalReason = reason; method_5848(); }
    public void method_31472() { method_5650(class_1297.class_5529.field_26999); }
    public void method_5768() { method_5650(class_1297.class_5529.field_26998); }

    // An immutable copy, as Minecraft hands out, so callers may dismount while iterating.
    public java.util.List<class_1297> method_5685() { return java.util.List.copyOf(passengers); }
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    public void method_5627(class_1297 passenger) { passengers.add(passenger); }
    public void method_5793(class_1297 passenger) { passengers.remove(passenger); }
    public boolean method_5873(class_1297 entity, boolean force) {
        // Minecraft dismounts a rider that already has a vehicle and then mounts it, and refuses
        // loops through the vehicle chain; here an already mounted rider gets false and no loop
        // check is made.
        if (entity == this || vehicle != null || !(force || entity.method_5818(this))) return false;
        vehicle = entity;
        entity.method_5627(this);
        entity.method_5865(this, class_1297::method_5814);
        return true;
    }
    public boolean method_5804(class_1297 entity) { return method_5873(entity, false); }
    public void method_5848() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            old.method_5793(this);
        }
    }
    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        if (method_5626(passenger)) positionUpdater.accept(passenger, x, y + method_5621() + passenger.method_5678(), z);
    }
    public void method_5644(class_1297 passenger) { }
    public double method_5621() { return method_17682() * 0.75D; }
    public double method_5678() { return 0.0D; }
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
    public enum class_5529 {
        field_26998, field_26999, field_27000, field_27001, field_27002;
        public boolean method_31487() { return this != field_26998 && this != field_26999 && this != field_27002; }
    }
}
