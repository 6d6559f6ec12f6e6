/*
 * Builds and animates a rover's block model from a JSON model resource read from the classpath.
 * The resource is parsed once into group and element definitions, whose tree comes from its
 * outliner list. Each model instance turns that tree into nested Bones holding textured cuboids
 * and flat planes, flipping Y so source heights become offsets below the parent pivot. Each
 * animation call resets every bone, advances wheel spin stored on the entity and steers the front
 * wheels. Rendering walks the bone tree and writes one textured quad per face into the buffer.
 */
package zalsalix.ad_astra.vehicles.rover.tier_2.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import zalsalix.ad_astra.vehicles.rover.tier_2.Tier2RoverEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;
import net.minecraft.class_7833;

/***
 * The renderer uses this class to show an entity in the game world.
 */
public class Tier2RoverModel extends class_583<Tier2RoverEntity> {
    private static final String MODEL_RESOURCE = "assets/zalsalix/models/entity/tier_2_rover.bbmodel";
    private static final float TEXTURE_WIDTH = 512.0F;
    private static final float TEXTURE_HEIGHT = 512.0F;
    /**
     * Source heights are flipped against this value for top-level nodes, so a group with origin y
     * 10 sits at 14.
     */
    private static final float ROOT_Y_OFFSET = 24.0F;
    private static final Vec3 ROOT_PIVOT = new Vec3(0.0F, ROOT_Y_OFFSET, 0.0F);
    /**
     * Tolerance for deciding that a size or rotation is zero, and also half the gap between the
     * two faces of a flat plane.
     */
    private static final float PLANE_EPSILON = 0.001F;
    private static final float WHEEL_SPEED_MULTIPLIER = 7.5F;
    private static final float WHEEL_STEER_MULTIPLIER = 10.0F;
    private static final float WHEEL_STEER_LIMIT = 0.3F;

    // Elements whose Z rotation is negated when the model is built.
    private static final Set<String> MANUAL_Z_FLIP_ELEMENTS = Set.of(
            "a5772460-2c5c-f179-e075-3b9c57ecc781",
            "a0d72a30-65a3-472c-ca16-8c3e644fa966",
            "8b484024-2790-ee38-e4af-5d818b5f2cd8",
            "bf4be2b4-9758-da1f-6294-2f8257cf41db",
            "74ff5332-b57f-ada5-fb2c-0b0271235138",
            "6f5a1ce2-04eb-00ce-f839-bda36b3bca27",
            "c56198e1-4e51-f1d0-b0fc-f950e52a382f",
            "78e14e6d-de13-e292-9688-d93388f32438",
            "3ae9a9a9-dde6-dd9c-3f7c-1cea05c58cab",
            "0211ae69-c04a-4a6e-9ba2-3fa3c972cd47"
    );

    /**
     * Loaded during class initialization, so a missing or unreadable resource makes the first use
     * of this class fail, and every instance shares one parsed tree.
     */
    private static final ModelSource MODEL_SOURCE = loadModelSource();

    private final Bone root = new Bone(0.0F, 0.0F, 0.0F);
    private final Map<String, Bone> bonesByName = new HashMap<>();
    private final Bone wheelFrontRight;
    private final Bone wheelFrontLeft;
    private final Bone wheelRearLeft;
    private final Bone wheelRearRight;

    /**
     * Builds the bone tree under a root at the origin, then looks up the four wheel groups by
     * name, so a resource lacking any of them throws before the model can be used.
     */
    public Tier2RoverModel() {
        super(class_1921::method_23578);
        for (String topLevelNode : MODEL_SOURCE.topLevelNodes) {
            buildNode(topLevelNode, this.root, null);
        }
        this.wheelFrontRight = requireBone("koleso_pered_p");
        this.wheelFrontLeft = requireBone("koleso_pered_l");
        this.wheelRearLeft = requireBone("koleso_zad_l");
        this.wheelRearRight = requireBone("koleso_zad_p");
    }

    /**
     * Runs before each render to pose the wheels; the early return leaves all bones and the
     * entity's wheel angles untouched.
     */
    @Override
    public void method_2819(Tier2RoverEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (class_310.method_1551().method_1493()) {
            return;
        }
        // Restores every bone to its built pose so values written by the previous call never stack
        // up.
        this.root.reset();
        // Spin accumulates on the entity, not the model, so it carries across calls; a speed of
        // 1.5 adds 0.2 radians per call.
        entity.wheelXRot += entity.speed() / WHEEL_SPEED_MULTIPLIER;
        // The angle is divided by 10 and kept within ±0.3 by the given bounds, then multiplied by
        // the sign of speed, so reversing mirrors the steering and a stopped rover (signum 0)
        // steers straight.
        float steering = class_3532.method_15363(entity.angle() / WHEEL_STEER_MULTIPLIER, -WHEEL_STEER_LIMIT, WHEEL_STEER_LIMIT) * Math.signum(entity.speed());
        entity.wheelYRot = steering;

        this.wheelFrontRight.xRot = entity.wheelXRot;
        this.wheelFrontLeft.xRot = entity.wheelXRot;
        this.wheelRearLeft.xRot = entity.wheelXRot;
        this.wheelRearRight.xRot = entity.wheelXRot;

        // Only the front pair steers; the rear wheels keep their built yaw because reset ran
        // above.
        this.wheelFrontRight.yRot = entity.wheelYRot;
        this.wheelFrontLeft.yRot = entity.wheelYRot;
    }

    /**
     * Draws the whole tree from the root; the animation method above must have run for the wheel
     * angles to be current.
     */
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Resolves a wheel bone by its group name; if two groups share a name, the one built last is
     * returned.
     */
    private Bone requireBone(String name) {
        Bone bone = this.bonesByName.get(name);
        if (bone == null) {
            throw new IllegalStateException("Missing rover bone: " + name);
        }
        return bone;
    }

    /**
     * Recursively turns one outliner id into either a child bone (for a group) or renderable parts
     * (for an element). Group offsets are relative to the parent group's origin with Y inverted;
     * e.g. parent origin (0,8,0) and child origin (2,4,1) give the offset (2,4,1), since 8-4 is 4.
     * Ids found in neither map throw.
     */
    private void buildNode(String nodeId, Bone parent, Vec3 parentOrigin) {
        GroupDef group = MODEL_SOURCE.groupsById.get(nodeId);
        if (group != null) {
            float x;
            float y;
            float z;

            if (parentOrigin == null) {
                x = group.origin.x;
                y = ROOT_Y_OFFSET - group.origin.y;
                z = group.origin.z;
            } else {
                x = group.origin.x - parentOrigin.x;
                y = parentOrigin.y - group.origin.y;
                z = group.origin.z - parentOrigin.z;
            }

            Bone bone = parent.addChild(new Bone(x, y, z, bbRotX(group.rotation.x), bbRotY(group.rotation.y), bbRotZ(group.rotation.z)));
            // Registered by display name, not uuid, which is what requireBone looks up.
            this.bonesByName.put(group.name, bone);
            for (String childId : group.children) {
                buildNode(childId, bone, group.origin);
            }
            return;
        }

        ElementDef element = MODEL_SOURCE.elementsById.get(nodeId);
        if (element != null) {
            addElement(parent, parentOrigin, element);
            return;
        }

        throw new IllegalStateException("Unknown rover model node: " + nodeId);
    }

    private void addElement(Bone parent, Vec3 parentOrigin, ElementDef element) {
        // Top-level elements measure from (0,24,0), matching the root offset used for top-level
        // groups.
        Vec3 pivot = parentOrigin == null ? ROOT_PIVOT : parentOrigin;

        // Unrotated elements are attached straight to the parent bone, which avoids one bone per
        // plain box.
        if (!element.hasRotation()) {
            parent.addRenderable(createRenderable(pivot, element));
            return;
        }

        // Rotated elements get their own bone, pivoted at the element origin.
        float localX = element.origin.x - pivot.x;
        float localY = pivot.y - element.origin.y;
        float localZ = element.origin.z - pivot.z;

        float xRot = element.rotation.x;
        float yRot = element.rotation.y;
        // Elements listed in MANUAL_Z_FLIP_ELEMENTS get the opposite Z sign; all other rotations
        // pass through bbRot unchanged.
        float zRot = MANUAL_Z_FLIP_ELEMENTS.contains(element.id) ? -element.rotation.z : element.rotation.z;
        Bone rotated = parent.addChild(
                new Bone(localX, localY, localZ, bbRotX(xRot), bbRotY(yRot), bbRotZ(zRot))
        );
        // The part is measured from the element's own origin, because the new bone already sits at
        // that point.
        rotated.addRenderable(createRenderable(element.origin, element));
    }

    /**
     * Converts an element's box to a corner and size relative to the pivot; Y uses the box top, so
     * with pivot (0,24,0), from (-2,0,-3) and to (2,4,3) the corner is (-2,20,-3) and the size
     * (4,4,6). A near-zero size yields a two-sided plane, checked in the order X, Y, Z, so a box
     * flat on two axes becomes an X plane.
     */
    private static RenderablePart createRenderable(Vec3 pivot, ElementDef element) {
        float x = element.from.x - pivot.x;
        float y = pivot.y - element.to.y;
        float z = element.from.z - pivot.z;
        float dx = element.to.x - element.from.x;
        float dy = element.to.y - element.from.y;
        float dz = element.to.z - element.from.z;

        if (isZero(dx)) {
            return new TexturedPlane(PlaneAxis.X, x, y, z, dx, dy, dz, element.east, element.west);
        }
        if (isZero(dy)) {
            return new TexturedPlane(PlaneAxis.Y, x, y, z, dx, dy, dz, element.up, element.down);
        }
        if (isZero(dz)) {
            return new TexturedPlane(PlaneAxis.Z, x, y, z, dx, dy, dz, element.north, element.south);
        }

        return new TexturedCuboid(x, y, z, dx, dy, dz, element.north, element.east, element.south, element.west, element.up, element.down);
    }

    private static boolean isZero(float value) {
        return Math.abs(value) <= PLANE_EPSILON;
    }

    /**
     * Reads the resource as UTF-8 JSON; both a missing resource and an I/O error become
     * IllegalStateException.
     */
    private static ModelSource loadModelSource() {
        try (InputStream stream = Tier2RoverModel.class.getClassLoader().getResourceAsStream(MODEL_RESOURCE)) {
            if (stream == null) {
                throw new IllegalStateException("Unable to find rover model resource: " + MODEL_RESOURCE);
            }

            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            return parseModelSource(root);
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to load rover model resource", exception);
        }
    }

    /**
     * Walks the outliner first so each group can be given its ordered child list; a group absent
     * from the outliner gets an empty list, and a missing rotation becomes a zero vector.
     */
    private static ModelSource parseModelSource(JsonObject root) {
        Map<String, java.util.List<String>> outlinerChildren = new HashMap<>();
        java.util.List<String> topLevelNodes = new ArrayList<>();

        for (JsonElement element : root.getAsJsonArray("outliner")) {
            collectOutlinerNode(element, topLevelNodes, outlinerChildren);
        }

        Map<String, GroupDef> groupsById = new HashMap<>();
        for (JsonElement element : root.getAsJsonArray("groups")) {
            JsonObject object = element.getAsJsonObject();
            String id = object.get("uuid").getAsString();
            groupsById.put(id, new GroupDef(
                    object.get("name").getAsString(),
                    readVec(object.getAsJsonArray("origin")),
                    readVec(object.has("rotation") ? object.getAsJsonArray("rotation") : null),
                    outlinerChildren.getOrDefault(id, java.util.List.of())
            ));
        }

        Map<String, ElementDef> elementsById = new HashMap<>();
        for (JsonElement element : root.getAsJsonArray("elements")) {
            JsonObject object = element.getAsJsonObject();
            String id = object.get("uuid").getAsString();
            JsonObject faces = object.getAsJsonObject("faces");
            elementsById.put(id, new ElementDef(
                    id,
                    readVec(object.getAsJsonArray("from")),
                    readVec(object.getAsJsonArray("to")),
                    readVec(object.getAsJsonArray("origin")),
                    readVec(object.has("rotation") ? object.getAsJsonArray("rotation") : null),
                    readFace(faces, "north"),
                    readFace(faces, "east"),
                    readFace(faces, "south"),
                    readFace(faces, "west"),
                    readFace(faces, "up"),
                    readFace(faces, "down")
            ));
        }

        return new ModelSource(topLevelNodes, groupsById, elementsById);
    }

    /**
     * A string entry is an element id and an object entry is a group; only the caller's collector
     * receives the id, and nested calls get a throwaway list, so topLevelNodes holds just the
     * outliner's first level. Child order is kept, which sets the build and draw order.
     */
    private static String collectOutlinerNode(JsonElement element, java.util.List<String> collector, Map<String, java.util.List<String>> childrenByGroup) {
        if (element.isJsonPrimitive()) {
            String id = element.getAsString();
            collector.add(id);
            return id;
        }

        JsonObject object = element.getAsJsonObject();
        String id = object.get("uuid").getAsString();
        collector.add(id);
        java.util.List<String> children = new ArrayList<>();
        if (object.has("children")) {
            for (JsonElement child : object.getAsJsonArray("children")) {
                children.add(collectOutlinerNode(child, new ArrayList<>(), childrenByGroup));
            }
        }
        childrenByGroup.put(id, children);
        return id;
    }

    /**
     * Turns the four-number uv array into a start and size, so [16,0,32,8] becomes u 16, v 0,
     * width 16, height 8; reversed pairs give negative sizes, which emitFace adds back to recover
     * the same end coordinates, keeping mirrored faces.
     */
    private static FaceUv readFace(JsonObject faces, String name) {
        JsonArray uv = faces.getAsJsonObject(name).getAsJsonArray("uv");
        float u0 = uv.get(0).getAsFloat();
        float v0 = uv.get(1).getAsFloat();
        float u1 = uv.get(2).getAsFloat();
        float v1 = uv.get(3).getAsFloat();
        return new FaceUv(u0, v0, u1 - u0, v1 - v0);
    }

    private static Vec3 readVec(JsonArray array) {
        if (array == null) {
            return Vec3.ZERO;
        }
        return new Vec3(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    /**
     * X and Y rotations are negated when turned into radians, to go with the inverted Y axis,
     * while Z keeps its sign; 90 degrees on X gives -π/2.
     */
    private static float bbRotX(float degrees) {
        return -degrees * ((float) Math.PI / 180.0F);
    }

    private static float bbRotY(float degrees) {
        return -degrees * ((float) Math.PI / 180.0F);
    }

    private static float bbRotZ(float degrees) {
        return degrees * ((float) Math.PI / 180.0F);
    }

    /**
     * Scales pixel uv by the 512 texture size and maps the four corners in order to (u0,v0),
     * (u1,v0), (u1,v1), (u0,v1), so callers must list corners in that winding; u 16 with width 16
     * spans 0.03125 to 0.0625.
     */
    private static void emitFace(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, FaceUv uv, float normalX, float normalY, float normalZ, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3) {
        float u0 = uv.u / TEXTURE_WIDTH;
        float v0 = uv.v / TEXTURE_HEIGHT;
        float u1 = (uv.u + uv.width) / TEXTURE_WIDTH;
        float v1 = (uv.v + uv.height) / TEXTURE_HEIGHT;

        vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x0, y0, z0, u0, v0, normalX, normalY, normalZ);
        vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x1, y1, z1, u1, v0, normalX, normalY, normalZ);
        vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x2, y2, z2, u1, v1, normalX, normalY, normalZ);
        vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x3, y3, z3, u0, v1, normalX, normalY, normalZ);
    }

    /**
     * Writes one vertex: position with the pose's method_23761 matrix, then colour, uv, overlay,
     * light, the normal with method_23762, and finally method_1344.
     */
    private static void vertex(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float x, float y, float z, float u, float v, float normalX, float normalY, float normalZ) {
        buffer.method_22918(pose.method_23761(), x, y, z)
                .method_22915(red, green, blue, alpha)
                .method_22913(u, v)
                .method_22922(packedOverlay)
                .method_22916(packedLight)
                .method_23763(pose.method_23762(), normalX, normalY, normalZ)
                .method_1344();
    }

    /**
     * Parsed resource shared by all instances: top-level ids plus group and element definitions
     * keyed by uuid.
     */
    private static final class ModelSource {
        private final java.util.List<String> topLevelNodes;
        private final Map<String, GroupDef> groupsById;
        private final Map<String, ElementDef> elementsById;

        private ModelSource(java.util.List<String> topLevelNodes, Map<String, GroupDef> groupsById, Map<String, ElementDef> elementsById) {
            this.topLevelNodes = topLevelNodes;
            this.groupsById = groupsById;
            this.elementsById = elementsById;
        }
    }

    private static final class GroupDef {
        private final String name;
        private final Vec3 origin;
        private final Vec3 rotation;
        private final java.util.List<String> children;

        private GroupDef(String name, Vec3 origin, Vec3 rotation, java.util.List<String> children) {
            this.name = name;
            this.origin = origin;
            this.rotation = rotation;
            this.children = children;
        }
    }

    /**
     * One box from the resource, with positions in source units and one uv rectangle per side.
     */
    private static final class ElementDef {
        private final String id;
        private final Vec3 from;
        private final Vec3 to;
        private final Vec3 origin;
        private final Vec3 rotation;
        private final FaceUv north;
        private final FaceUv east;
        private final FaceUv south;
        private final FaceUv west;
        private final FaceUv up;
        private final FaceUv down;

        private ElementDef(String id, Vec3 from, Vec3 to, Vec3 origin, Vec3 rotation, FaceUv north, FaceUv east, FaceUv south, FaceUv west, FaceUv up, FaceUv down) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.origin = origin;
            this.rotation = rotation;
            this.north = north;
            this.east = east;
            this.south = south;
            this.west = west;
            this.up = up;
            this.down = down;
        }

        /**
         * Uses the same tolerance as plane detection, so tiny rotations are treated as none and
         * the element is not given its own bone.
         */
        private boolean hasRotation() {
            return !isZero(this.rotation.x) || !isZero(this.rotation.y) || !isZero(this.rotation.z);
        }
    }

    /**
     * Immutable point; ZERO is shared wherever the resource leaves a vector out.
     */
    private static final class Vec3 {
        private static final Vec3 ZERO = new Vec3(0.0F, 0.0F, 0.0F);
        private final float x;
        private final float y;
        private final float z;

        private Vec3(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    private interface RenderablePart {
        void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
    }

    /**
     * A node of the drawn tree: the default pose is fixed at construction, while the mutable
     * x..zRot fields are what animation writes and render reads.
     */
    private static final class Bone {
        private final float defaultX;
        private final float defaultY;
        private final float defaultZ;
        private final float defaultXRot;
        private final float defaultYRot;
        private final float defaultZRot;
        private final List<RenderablePart> renderables = new ArrayList<>();
        private final List<Bone> children = new ArrayList<>();

        private float x;
        private float y;
        private float z;
        private float xRot;
        private float yRot;
        private float zRot;

        private Bone(float x, float y, float z) {
            this(x, y, z, 0.0F, 0.0F, 0.0F);
        }

        private Bone(float x, float y, float z, float xRot, float yRot, float zRot) {
            this.defaultX = x;
            this.defaultY = y;
            this.defaultZ = z;
            this.defaultXRot = xRot;
            this.defaultYRot = yRot;
            this.defaultZRot = zRot;
            reset();
        }

        private Bone addChild(Bone child) {
            this.children.add(child);
            return child;
        }

        private void addRenderable(RenderablePart renderable) {
            this.renderables.add(renderable);
        }

        /**
         * Recursive, so calling it on the root restores every bone under it.
         */
        private void reset() {
            this.x = this.defaultX;
            this.y = this.defaultY;
            this.z = this.defaultZ;
            this.xRot = this.defaultXRot;
            this.yRot = this.defaultYRot;
            this.zRot = this.defaultZRot;
            for (Bone child : this.children) {
                child.reset();
            }
        }

        /**
         * The pose-stack calls bracket this bone, so its transform reaches its own parts and,
         * through the recursion, its children.
         */
        private void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            poseStack.method_22903();
            translateAndRotate(poseStack);
            for (RenderablePart renderable : this.renderables) {
                renderable.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
            for (Bone child : this.children) {
                child.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
            poseStack.method_22909();
        }

        /**
         * Offsets are divided by 16 before translating; rotations are applied in the order Z, Y,
         * X, each skipped when exactly zero.
         */
        private void translateAndRotate(class_4587 poseStack) {
            poseStack.method_46416(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
            if (this.zRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40718.rotation(this.zRot));
            }
            if (this.yRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40716.rotation(this.yRot));
            }
            if (this.xRot != 0.0F) {
                poseStack.method_22907(class_7833.field_40714.rotation(this.xRot));
            }
        }
    }

    /**
     * Solid box whose corner and size are in source units, already shifted into the owning bone's
     * frame.
     */
    private static final class TexturedCuboid implements RenderablePart {
        private final float x;
        private final float y;
        private final float z;
        private final float dx;
        private final float dy;
        private final float dz;
        private final FaceUv north;
        private final FaceUv east;
        private final FaceUv south;
        private final FaceUv west;
        private final FaceUv up;
        private final FaceUv down;

        private TexturedCuboid(float x, float y, float z, float dx, float dy, float dz, FaceUv north, FaceUv east, FaceUv south, FaceUv west, FaceUv up, FaceUv down) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.north = north;
            this.east = east;
            this.south = south;
            this.west = west;
            this.up = up;
            this.down = down;
        }

        @Override
        public void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // With Y inverted, the source up face lies at y0 with normal -Y and the down face at
            // y1 with +Y; each face's corners follow emitFace's winding.
            class_4587.class_4665 pose = poseStack.method_23760();
            float x0 = this.x / 16.0F;
            float y0 = this.y / 16.0F;
            float z0 = this.z / 16.0F;
            float x1 = (this.x + this.dx) / 16.0F;
            float y1 = (this.y + this.dy) / 16.0F;
            float z1 = (this.z + this.dz) / 16.0F;

            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.north, 0.0F, 0.0F, -1.0F,
                    x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.east, 1.0F, 0.0F, 0.0F,
                    x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.south, 0.0F, 0.0F, 1.0F,
                    x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.west, -1.0F, 0.0F, 0.0F,
                    x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.up, 0.0F, -1.0F, 0.0F,
                    x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.down, 0.0F, 1.0F, 0.0F,
                    x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
        }
    }

    /**
     * Zero-thickness element drawn as two facing quads, so both sides show with their own uv.
     */
    private static final class TexturedPlane implements RenderablePart {
        private final PlaneAxis axis;
        private final float x;
        private final float y;
        private final float z;
        private final float dx;
        private final float dy;
        private final float dz;
        private final FaceUv firstFace;
        private final FaceUv secondFace;

        private TexturedPlane(PlaneAxis axis, float x, float y, float z, float dx, float dy, float dz, FaceUv firstFace, FaceUv secondFace) {
            this.axis = axis;
            this.x = x;
            this.y = y;
            this.z = z;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.firstFace = firstFace;
            this.secondFace = secondFace;
        }

        @Override
        public void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // The size along the plane's own axis is ignored; the two quads are placed 0.001 units
            // either side of the plane, each with its outward normal.
            class_4587.class_4665 pose = poseStack.method_23760();
            switch (this.axis) {
                case X -> {
                    float x0 = (this.x - PLANE_EPSILON) / 16.0F;
                    float x1 = (this.x + PLANE_EPSILON) / 16.0F;
                    float y0 = this.y / 16.0F;
                    float y1 = (this.y + this.dy) / 16.0F;
                    float z0 = this.z / 16.0F;
                    float z1 = (this.z + this.dz) / 16.0F;
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.firstFace, 1.0F, 0.0F, 0.0F,
                            x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.secondFace, -1.0F, 0.0F, 0.0F,
                            x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
                }
                case Y -> {
                    float x0 = this.x / 16.0F;
                    float x1 = (this.x + this.dx) / 16.0F;
                    float y0 = (this.y - PLANE_EPSILON) / 16.0F;
                    float y1 = (this.y + PLANE_EPSILON) / 16.0F;
                    float z0 = this.z / 16.0F;
                    float z1 = (this.z + this.dz) / 16.0F;
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.firstFace, 0.0F, -1.0F, 0.0F,
                            x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.secondFace, 0.0F, 1.0F, 0.0F,
                            x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
                }
                case Z -> {
                    float x0 = this.x / 16.0F;
                    float x1 = (this.x + this.dx) / 16.0F;
                    float y0 = this.y / 16.0F;
                    float y1 = (this.y + this.dy) / 16.0F;
                    float z0 = (this.z - PLANE_EPSILON) / 16.0F;
                    float z1 = (this.z + PLANE_EPSILON) / 16.0F;
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.firstFace, 0.0F, 0.0F, -1.0F,
                            x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
                    emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.secondFace, 0.0F, 0.0F, 1.0F,
                            x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
                }
            }
        }
    }

    private enum PlaneAxis {
        X,
        Y,
        Z
    }

    /**
     * Texture rectangle in pixels as start plus size; the size may be negative.
     */
    private static final class FaceUv {
        private final float u;
        private final float v;
        private final float width;
        private final float height;

        private FaceUv(float u, float v, float width, float height) {
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }
    }
}
