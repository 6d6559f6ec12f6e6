/*
 * Builds an animated deer entity model from a bundled Blockbench-style JSON resource, which is
 * parsed once when the class loads into shared group, element and animation tables. Each instance
 * turns the outliner tree into its own hierarchy of Bone nodes holding TexturedCuboid boxes, and
 * indexes the bones by group name. Each frame, the setup method first restores every bone to its
 * rest pose, then applies baby scaling if needed, then adds the offsets of one chosen animation
 * clip. Rendering walks the bone tree depth-first, applying each bone's translation, rotation and
 * scale before emitting six textured quads per cuboid.
 */
package zalsalix.ad_astra.mobs.deer.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import zalsalix.ad_astra.mobs.deer.DeerEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;
import net.minecraft.class_7833;

public class DeerModel extends class_583<DeerEntity> {
    /**
     * Loaded from the class loader, not through a resource manager, so the path is relative to the
     * classpath root.
     */
    private static final String MODEL_RESOURCE = "assets/zalsalix/models/entity/deer.bbmodel";
    /**
     * Face UVs in the file are in texture pixels; dividing by these sizes gives 0–1 coordinates,
     * e.g. u = 16 becomes 0.125.
     */
    private static final float TEXTURE_WIDTH = 128.0F;
    private static final float TEXTURE_HEIGHT = 128.0F;
    /**
     * Converts entity age in ticks to the seconds used by clip lengths and keyframe times.
     */
    private static final float TICKS_PER_SECOND = 20.0F;
    /**
     * limbSwingAmount must be strictly above this for the walk clip to take priority over eating
     * and neutral.
     */
    private static final float MOVING_THRESHOLD = 0.08F;
    /**
     * The walk clip advances at twice real time, so a 1-second walk loop repeats every 10 ticks.
     */
    private static final float WALK_SPEED_MULTIPLIER = 2.0F;
    /**
     * The one-shot durations are in ticks and are divided into the entity's remaining-tick
     * counters to get playback progress.
     */
    private static final int ATTACK_ANIMATION_DURATION = 15;
    private static final int JUMP_ANIMATION_DURATION = 20;
    private static final int EATING_ANIMATION_DURATION = 50;
    /**
     * Horn offsets are in model pixels and shift the horn cuboids toward +x and +z in model space;
     * see buildNode and addElement.
     */
    private static final float RIGHT_HORN_X_OFFSET = 3.4F;
    private static final float LEFT_HORN_X_OFFSET = 1.45F;
    private static final float RIGHT_HORN_Z_OFFSET = -3.5F;
    private static final float LEFT_HORN_Z_OFFSET = -1.0F;
    /**
     * Baby scales multiply the pose of the bone and everything rendered beneath it in the tree.
     */
    private static final float BABY_NECK_SCALE = 1.5F;
    private static final float BABY_HEAD_SCALE = 2.0F;
    /**
     * Parsed once in the static initializer; any load or parse failure throws there, so the class
     * itself fails to initialize.
     */
    private static final ModelSource MODEL_SOURCE = loadModelSource();

    /**
     * Root sits at the origin with no rotation and is not in bonesByName, so animations never move
     * it.
     */
    private final Bone root = new Bone(0.0F, 0.0F, 0.0F);
    /**
     * Filled by buildNode keyed by group name; if two groups share a name, the one built later
     * replaces the earlier entry.
     */
    private final Map<String, Bone> bonesByName = new HashMap<>();
    /**
     * Shared with every instance, as clips are read-only once parsed.
     */
    private final Map<String, AnimationClip> clips = MODEL_SOURCE.clips;
    private final Bone neckBone;
    private final Bone headBone;
    private final Bone head2Bone;
    private final Bone earsBone;
    private final Bone hornsBone;
    private final Bone deerBone;
    private final Bone deer2Bone;
    private final Bone bodyBone;

    /**
     * The tree must be fully built before the requireBone lookups, which fail fast with
     * IllegalStateException if the resource lacks any of these eight group names.
     */
    public DeerModel() {
        super(class_1921::method_23578);

        for (String topLevelNode : MODEL_SOURCE.topLevelNodes) {
            buildNode(topLevelNode, this.root, null);
        }

        this.deerBone = requireBone("deer");
        this.deer2Bone = requireBone("2");
        this.neckBone = requireBone("neck");
        this.headBone = requireBone("head");
        this.head2Bone = requireBone("head2");
        this.earsBone = requireBone("ears");
        this.hornsBone = requireBone("horns");
        this.bodyBone = requireBone("body");
    }

    @Override
    public void method_2819(DeerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // applyClip adds to bone values with += and -=, so without this reset the offsets would
        // pile up across frames.
        this.root.reset();

        // Baby changes are applied before the clip, so animation offsets add on top of the shifted
        // head position.
        if (entity.method_6109()) {
            applyBabyTransforms();
        }

        // Clips are looked up by name each frame; a missing clip makes its branch skip, falling
        // through to the next candidate.
        AnimationClip attack = this.clips.get("attack");
        AnimationClip jump = this.clips.get("jump");
        AnimationClip walk = this.clips.get("walk");
        AnimationClip eating = this.clips.get("eating");
        AnimationClip neutral = this.clips.get("neutral");
        // Only one clip applies per frame, picked in priority order: attack, jump, walk, eating,
        // neutral, so a walking deer never shows eating even while its eating counter runs.
        if (attack != null && entity.getAttackAnimationTicks() > 0) {
            // oneShotTime maps the countdown to clip time; with 15 ticks total and 5 remaining,
            // progress is 1 − 5/15 ≈ 0.667 of the clip length.
            float time = oneShotTime(attack.length, ATTACK_ANIMATION_DURATION, entity.getAttackAnimationTicks());
            applyClip(attack, time, false);
        } else if (jump != null && entity.getJumpAnimationTicks() > 0) {
            float time = oneShotTime(jump.length, JUMP_ANIMATION_DURATION, entity.getJumpAnimationTicks());
            applyClip(jump, time, false);
        } else if (walk != null && limbSwingAmount > MOVING_THRESHOLD) {
            // With ageInTicks = 100 the walk samples at 200/20 = 10 s, reduced modulo the clip
            // length.
            float time = loopSeconds(ageInTicks * WALK_SPEED_MULTIPLIER, walk.length);
            applyClip(walk, time, true);
        } else if (eating != null && entity.getEatingAnimationTicks() > 0) {
            float time = oneShotTime(eating.length, EATING_ANIMATION_DURATION, entity.getEatingAnimationTicks());
            applyClip(eating, time, false);
        } else if (neutral != null) {
            // Neutral uses real-time seconds, e.g. ageInTicks 50 gives 2.5 s, which a 2-second
            // clip wraps to 0.5 s.
            float time = loopSeconds(ageInTicks, neutral.length);
            applyClip(neutral, time, true);
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The −0.2 shift is in pose units, which the bone code treats as 16 pixels each, so it
        // moves the whole model 3.2 pixels toward −x within a saved and restored pose.
        poseStack.method_22903();
        poseStack.method_46416(-0.2F, 0.0F, 0.0F);
        this.root.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.method_22909();
    }

    /**
     * Applies the bone transforms along the path to the body bone without saving the pose, so the
     * caller's pose ends in the body's frame and the caller must restore it; the −0.2 render shift
     * is not included.
     */
    public void translateToSaddle(class_4587 poseStack) {
        this.deerBone.translateAndRotate(poseStack);
        this.deer2Bone.translateAndRotate(poseStack);
        this.bodyBone.translateAndRotate(poseStack);
    }

    private void applyBabyTransforms() {
        this.neckBone.setScale(BABY_NECK_SCALE, BABY_NECK_SCALE, BABY_NECK_SCALE);
        this.head2Bone.setScale(BABY_HEAD_SCALE, BABY_HEAD_SCALE, BABY_HEAD_SCALE);
        // Moves the baby head 4 pixels along the bone's x after the reset, so it holds only for
        // the current frame.
        this.head2Bone.x += 4.0F;
        this.earsBone.setScale(BABY_HEAD_SCALE, BABY_HEAD_SCALE, BABY_HEAD_SCALE);
        // Hiding the horns bone also hides everything under it, since Bone.render returns before
        // visiting children.
        this.hornsBone.setVisible(false);
    }

    private Bone requireBone(String name) {
        Bone bone = this.bonesByName.get(name);
        if (bone == null) {
            throw new IllegalStateException("Missing deer bone: " + name);
        }
        return bone;
    }

    /**
     * Recursive: an id that is a group becomes a bone, an id that is an element becomes a cuboid
     * on the parent; ids found in neither table are ignored.
     */
    private void buildNode(String nodeId, Bone parent, Vec3 parentOrigin) {
        GroupDef group = MODEL_SOURCE.groupsById.get(nodeId);
        if (group != null) {
            float x;
            float y;
            float z;
            // Top-level groups measure from a point 24 pixels up and flip Y; children take their
            // offset from the parent's origin. E.g. parent origin y 12 and child origin y 20 give
            // y = 12 − 20 = −8, so the child sits 8 pixels higher in the flipped axis.
            if (parentOrigin == null) {
                x = group.origin.x;
                y = 24.0F - group.origin.y;
                z = group.origin.z;
            } else {
                x = group.origin.x - parentOrigin.x;
                y = parentOrigin.y - group.origin.y;
                z = group.origin.z - parentOrigin.z;
            }

            // Rotation values from the file are degrees and are converted with the per-axis sign
            // rules in bbRotX, bbRotY and bbRotZ.
            Bone bone = parent.addChild(new Bone(x, y, z, bbRotX(group.rotation.x), bbRotY(group.rotation.y), bbRotZ(group.rotation.z)));
            this.bonesByName.put(group.name, bone);
            for (int index = 0; index < group.children.size(); index++) {
                String childId = group.children.get(index);
                // Only element children of the horns group are split by position in the child
                // list; nested groups under horns still go through buildNode with no horn shift.
                if ("horns".equals(group.name) && MODEL_SOURCE.elementsById.containsKey(childId)) {
                    // The first seven horn elements form the right horn, the rest the left one; each gets its own shift
                    ElementDef hornElement = MODEL_SOURCE.elementsById.get(childId);
                    if (index < 7) {
                        addElement(bone, group.origin, hornElement, RIGHT_HORN_X_OFFSET, RIGHT_HORN_Z_OFFSET);
                    } else {
                        addElement(bone, group.origin, hornElement, LEFT_HORN_X_OFFSET, LEFT_HORN_Z_OFFSET);
                    }
                } else {
                    // The group's own origin is passed down so children and elements are placed
                    // relative to it.
                    buildNode(childId, bone, group.origin);
                }
            }
            return;
        }

        ElementDef element = MODEL_SOURCE.elementsById.get(nodeId);
        if (element != null) {
            // Ordinary elements get no horn shift; a top-level element reaches here with a null
            // origin and addElement throws.
            addElement(parent, parentOrigin, element, 0.0F, 0.0F);
        }
    }

    /**
     * Both branches shift the cuboid by +xOffset and +zOffset: the unrotated path moves the pivot
     * the other way, the rotated path moves the child bone's position.
     */
    private void addElement(Bone parent, Vec3 parentOrigin, ElementDef element, float xOffset, float zOffset) {
        if (parentOrigin == null) {
            throw new IllegalStateException("Element without parent origin in deer model: " + element.id);
        }

        if (!element.hasRotation()) {
            // Unrotated elements attach directly to the group bone, with corners measured from the
            // shifted group origin.
            parent.addCuboid(createCuboid(new Vec3(parentOrigin.x - xOffset, parentOrigin.y, parentOrigin.z - zOffset), element, element.from, element.to));
            return;
        }

        // Rotated elements get their own child bone at the element's origin, so the rotation
        // happens about that point instead of the group origin.
        float localX = element.origin.x - parentOrigin.x + xOffset;
        float localY = parentOrigin.y - element.origin.y;
        float localZ = element.origin.z - parentOrigin.z + zOffset;
        Bone rotated = parent.addChild(new Bone(localX, localY, localZ, bbRotX(element.rotation.x), bbRotY(element.rotation.y), bbRotZ(element.rotation.z)));
        // Here the cuboid is measured from the element origin, since the new bone already sits
        // there.
        rotated.addCuboid(createCuboid(element.origin, element, element.from, element.to));
    }

    /**
     * The loop flag comes from the caller, not from the clip's own loop field, and animated bone
     * names missing from the model are skipped.
     */
    private void applyClip(AnimationClip clip, float time, boolean loop) {
        for (Map.Entry<String, BoneAnimation> entry : clip.bones.entrySet()) {
            Bone bone = this.bonesByName.get(entry.getKey());
            if (bone == null) {
                continue;
            }

            BoneAnimation animation = entry.getValue();
            Vec3 rotation = sample(animation.rotation, time, clip.length, loop);
            Vec3 position = sample(animation.position, time, clip.length, loop);

            // Keyframe rotations are added in radians after the same sign conversion used for rest
            // rotations.
            bone.xRot += bbRotX(rotation.x);
            bone.yRot += bbRotY(rotation.y);
            bone.zRot += bbRotZ(rotation.z);
            bone.x += position.x;
            // Position Y is subtracted to match the flipped Y axis used when placing bones.
            bone.y -= position.y;
            bone.z += position.z;
        }
    }

    /**
     * Turns Blockbench corners into an offset from the pivot plus a size; Y uses the top corner
     * because the axis is flipped. E.g. pivot y 12 with from y 4 and to y 10 gives y = 2 and
     * height 6.
     */
    private static TexturedCuboid createCuboid(Vec3 pivot, ElementDef element, Vec3 from, Vec3 to) {
        return new TexturedCuboid(
                from.x - pivot.x,
                pivot.y - to.y,
                from.z - pivot.z,
                to.x - from.x,
                to.y - from.y,
                to.z - from.z,
                element.north,
                element.east,
                element.south,
                element.west,
                element.up,
                element.down
        );
    }

    private static ModelSource loadModelSource() {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream stream = DeerModel.class.getClassLoader().getResourceAsStream(MODEL_RESOURCE)) {
            if (stream == null) {
                throw new IllegalStateException("Unable to find deer model resource: " + MODEL_RESOURCE);
            }

            // Gson parse errors are unchecked and propagate out of the static initializer
            // unchanged; only IOException is wrapped below.
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            return parseModelSource(root);
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to load deer model resource", exception);
        }
    }

    /**
     * Reads four sections in order: the outliner for the tree shape, then groups, elements and
     * animations, each keyed by uuid or name; a missing section array makes the for-each throw.
     */
    private static ModelSource parseModelSource(JsonObject root) {
        Map<String, List<String>> outlinerChildren = new HashMap<>();
        List<String> topLevelNodes = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("outliner")) {
            collectOutlinerNode(element, topLevelNodes, outlinerChildren);
        }

        Map<String, GroupDef> groupsById = new HashMap<>();
        for (JsonElement element : root.getAsJsonArray("groups")) {
            JsonObject object = element.getAsJsonObject();
            String id = object.get("uuid").getAsString();
            groupsById.put(id, new GroupDef(
                    id,
                    object.get("name").getAsString(),
                    readVec(object.getAsJsonArray("origin")),
                    readVec(object.getAsJsonArray("rotation")),
                    outlinerChildren.getOrDefault(id, List.of())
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
                    readVec(object.getAsJsonArray("rotation")),
                    readFace(faces, "north"),
                    readFace(faces, "east"),
                    readFace(faces, "south"),
                    readFace(faces, "west"),
                    readFace(faces, "up"),
                    readFace(faces, "down")
            ));
        }

        Map<String, AnimationClip> clips = new HashMap<>();
        for (JsonElement animationElement : root.getAsJsonArray("animations")) {
            JsonObject animationObject = animationElement.getAsJsonObject();
            String name = animationObject.get("name").getAsString();
            float length = animationObject.get("length").getAsFloat();
            // Parsed and stored, but applyClip decides looping from its caller instead.
            boolean loop = "loop".equals(animationObject.get("loop").getAsString());

            Map<String, BoneAnimation> animations = new HashMap<>();
            JsonObject animators = animationObject.getAsJsonObject("animators");
            for (Map.Entry<String, JsonElement> animatorEntry : animators.entrySet()) {
                JsonObject animatorObject = animatorEntry.getValue().getAsJsonObject();
                // Animators without keyframes are dropped, and so are those whose keyframes are
                // only on channels other than rotation and position.
                if (!animatorObject.has("keyframes")) {
                    continue;
                }

                String boneName = animatorObject.get("name").getAsString();
                BoneAnimation boneAnimation = new BoneAnimation();
                for (JsonElement keyframeElement : animatorObject.getAsJsonArray("keyframes")) {
                    JsonObject keyframeObject = keyframeElement.getAsJsonObject();
                    String channel = keyframeObject.get("channel").getAsString();
                    float time = keyframeObject.get("time").getAsFloat();
                    // Only the first data point of each keyframe is used.
                    Vec3 value = readPoint(keyframeObject.getAsJsonArray("data_points"));
                    if ("rotation".equals(channel)) {
                        boneAnimation.rotation.add(new Keyframe(time, value));
                    } else if ("position".equals(channel)) {
                        boneAnimation.position.add(new Keyframe(time, value));
                    }
                }

                // sample scans keyframes assuming ascending time, so both channels are sorted
                // after reading, whatever order the file used.
                boneAnimation.rotation.sort(Comparator.comparingDouble(keyframe -> keyframe.time));
                boneAnimation.position.sort(Comparator.comparingDouble(keyframe -> keyframe.time));
                if (!boneAnimation.rotation.isEmpty() || !boneAnimation.position.isEmpty()) {
                    animations.put(boneName, boneAnimation);
                }
            }

            clips.put(name, new AnimationClip(name, length, loop, animations));
        }

        return new ModelSource(topLevelNodes, groupsById, elementsById, clips);
    }

    /**
     * Returns the node id so the parent can build its child list; nested calls get a throwaway
     * collector, so only outermost ids reach topLevelNodes.
     */
    private static String collectOutlinerNode(JsonElement element, List<String> collector, Map<String, List<String>> childrenByGroup) {
        // A bare string in the outliner is an element id and has no children entry.
        if (element.isJsonPrimitive()) {
            String id = element.getAsString();
            collector.add(id);
            return id;
        }

        JsonObject object = element.getAsJsonObject();
        String id = object.get("uuid").getAsString();
        collector.add(id);
        List<String> children = new ArrayList<>();
        if (object.has("children")) {
            for (JsonElement child : object.getAsJsonArray("children")) {
                children.add(collectOutlinerNode(child, new ArrayList<>(), childrenByGroup));
            }
        }
        // Every object node records a child list, even an empty one, so groups with no children
        // still map to an empty list.
        childrenByGroup.put(id, children);
        return id;
    }

    /**
     * Each of the six faces must be present with a four-number uv array; the corners become origin
     * plus size, e.g. [16, 0, 24, 8] gives u 16, v 0, width 8, height 8, and reversed corners give
     * negative sizes.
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
        // An absent array becomes zero, which is what makes hasRotation false for elements with no
        // rotation entry.
        if (array == null) {
            return Vec3.ZERO;
        }
        return new Vec3(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    private static Vec3 readPoint(JsonArray points) {
        JsonObject point = points.get(0).getAsJsonObject();
        return new Vec3(readFloat(point.get("x")), readFloat(point.get("y")), readFloat(point.get("z")));
    }

    private static float readFloat(JsonElement element) {
        // Values stored as JSON strings are parsed with Float.parseFloat, so a non-numeric string
        // throws NumberFormatException.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return Float.parseFloat(element.getAsString());
        }
        return element.getAsFloat();
    }

    /**
     * Returns the channel value at a time by linear interpolation between surrounding keyframes;
     * with no keyframes it returns zero, so the bone is left at its rest value.
     */
    private static Vec3 sample(List<Keyframe> keyframes, float time, float length, boolean loop) {
        if (keyframes.isEmpty()) {
            return Vec3.ZERO;
        }
        if (keyframes.size() == 1) {
            return keyframes.get(0).value;
        }

        // Looping clips wrap the time into the clip length; one-shot clips keep it bounded at both
        // ends.
        float sampleTime = loop ? class_3532.method_15341(time, length) : class_3532.method_15363(time, 0.0F, length);
        Keyframe first = keyframes.get(0);
        // One-shot clips hold the first value before the first keyframe.
        if (!loop && sampleTime <= first.time) {
            return first.value;
        }

        // Stops at the first keyframe at or after the sample time; a looping time before the first
        // keyframe skips the scan and falls to the wrap-around blend below.
        for (int index = 1; sampleTime >= first.time && index < keyframes.size(); index++) {
            Keyframe previous = keyframes.get(index - 1);
            Keyframe current = keyframes.get(index);
            if (sampleTime <= current.time) {
                float span = current.time - previous.time;
                // Two keyframes at the same time give zero span, so the later value is used
                // instead of dividing by zero.
                if (span <= 0.0F) {
                    return current.value;
                }
                // E.g. keyframes at 0.5 and 1.5 with sample 1.0 give delta 0.5, halfway between
                // the values.
                float delta = (sampleTime - previous.time) / span;
                return Vec3.lerp(delta, previous.value, current.value);
            }
        }

        Keyframe last = keyframes.get(keyframes.size() - 1);
        // One-shot clips hold the last value after the final keyframe.
        if (!loop) {
            return last.value;
        }

        // Looping clips blend from the last keyframe back to the first across the wrap-around
        float span = length - last.time + first.time;
        if (span <= 0.0F) {
            return first.value;
        }

        // With that span, time 1.8 is past the last keyframe and gives delta 0.3.
        float delta = (sampleTime - last.time) / span;
        if (sampleTime < last.time) {
            // Time 0.2 is before the first keyframe, so it is counted from the last keyframe
            // through the wrap: (0.2 + 2 − 1.5) / 1 = 0.7.
            delta = (sampleTime + length - last.time) / span;
        }
        return Vec3.lerp(delta, last.value, first.value);
    }

    private static float loopSeconds(float ageInTicks, float animationLengthSeconds) {
        // Java's % keeps the sign of the dividend, so negative ages are moved back into 0 to
        // length.
        float time = (ageInTicks / TICKS_PER_SECOND) % animationLengthSeconds;
        return time < 0.0F ? time + animationLengthSeconds : time;
    }

    private static float oneShotTime(float animationLengthSeconds, int durationTicks, int remainingTicks) {
        // Counters count down, so progress rises from 0 at full duration to 1 at zero remaining,
        // e.g. jump with 20 of 20 left gives 0, with 5 left gives 0.75.
        float progress = 1.0F - ((float) remainingTicks / durationTicks);
        return class_3532.method_15363(progress, 0.0F, 1.0F) * animationLengthSeconds;
    }

    /**
     * Degrees to radians with X and Y negated and Z kept, e.g. 90 degrees on X gives about
     * −1.5708.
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
     * Parsed model data shared by all instances through the static MODEL_SOURCE.
     */
    private static final class ModelSource {
        private final List<String> topLevelNodes;
        private final Map<String, GroupDef> groupsById;
        private final Map<String, ElementDef> elementsById;
        private final Map<String, AnimationClip> clips;

        private ModelSource(List<String> topLevelNodes, Map<String, GroupDef> groupsById, Map<String, ElementDef> elementsById, Map<String, AnimationClip> clips) {
            this.topLevelNodes = topLevelNodes;
            this.groupsById = groupsById;
            this.elementsById = elementsById;
            this.clips = clips;
        }
    }

    /**
     * The children list keeps outliner order, which decides the horn split at index 7.
     */
    private static final class GroupDef {
        private final String id;
        private final String name;
        private final Vec3 origin;
        private final Vec3 rotation;
        private final List<String> children;

        private GroupDef(String id, String name, Vec3 origin, Vec3 rotation, List<String> children) {
            this.id = id;
            this.name = name;
            this.origin = origin;
            this.rotation = rotation;
            this.children = children;
        }
    }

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
         * Exact zero tests: any nonzero angle, however small, gives the element its own rotated
         * bone.
         */
        private boolean hasRotation() {
            return this.rotation.x != 0.0F || this.rotation.y != 0.0F || this.rotation.z != 0.0F;
        }
    }

    /**
     * Length is in seconds, matching keyframe times.
     */
    private static final class AnimationClip {
        private final String name;
        private final float length;
        private final boolean loop;
        private final Map<String, BoneAnimation> bones;

        private AnimationClip(String name, float length, boolean loop, Map<String, BoneAnimation> bones) {
            this.name = name;
            this.length = length;
            this.loop = loop;
            this.bones = bones;
        }
    }

    /**
     * Each list is sorted by time during parsing.
     */
    private static final class BoneAnimation {
        private final List<Keyframe> rotation = new ArrayList<>();
        private final List<Keyframe> position = new ArrayList<>();
    }

    private static final class Keyframe {
        private final float time;
        private final Vec3 value;

        private Keyframe(float time, Vec3 value) {
            this.time = time;
            this.value = value;
        }
    }

    /**
     * Immutable; lerp and readVec return new values or the shared ZERO.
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

        /**
         * Blends each axis separately using the same delta.
         */
        private static Vec3 lerp(float delta, Vec3 from, Vec3 to) {
            return new Vec3(
                    class_3532.method_16439(delta, from.x, to.x),
                    class_3532.method_16439(delta, from.y, to.y),
                    class_3532.method_16439(delta, from.z, to.z)
            );
        }
    }

    /**
     * A node in the render tree: default fields hold the rest pose set at construction, and the
     * mutable fields hold the current frame's pose.
     */
    private static final class Bone {
        private final float defaultX;
        private final float defaultY;
        private final float defaultZ;
        private final float defaultXRot;
        private final float defaultYRot;
        private final float defaultZRot;
        private final float defaultScaleX;
        private final float defaultScaleY;
        private final float defaultScaleZ;
        private final boolean defaultVisible;
        /**
         * Cuboids and children are added only while the tree is built; rendering walks them in
         * insertion order.
         */
        private final List<TexturedCuboid> cuboids = new ArrayList<>();
        private final List<Bone> children = new ArrayList<>();
        private float x;
        private float y;
        private float z;
        private float xRot;
        private float yRot;
        private float zRot;
        private float scaleX;
        private float scaleY;
        private float scaleZ;
        private boolean visible;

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
            this.defaultScaleX = 1.0F;
            this.defaultScaleY = 1.0F;
            this.defaultScaleZ = 1.0F;
            // Rest scale is always 1 and rest visibility always true; baby changes live only in
            // the mutable fields until the next reset.
            this.defaultVisible = true;
            // Called here so the mutable pose starts equal to the rest pose.
            reset();
        }

        private Bone addChild(Bone child) {
            this.children.add(child);
            return child;
        }

        private void addCuboid(TexturedCuboid cuboid) {
            this.cuboids.add(cuboid);
        }

        private void setScale(float scaleX, float scaleY, float scaleZ) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }

        private void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Recurses through the whole subtree, so one call on the root restores every bone.
         */
        private void reset() {
            this.x = this.defaultX;
            this.y = this.defaultY;
            this.z = this.defaultZ;
            this.xRot = this.defaultXRot;
            this.yRot = this.defaultYRot;
            this.zRot = this.defaultZRot;
            this.scaleX = this.defaultScaleX;
            this.scaleY = this.defaultScaleY;
            this.scaleZ = this.defaultScaleZ;
            this.visible = this.defaultVisible;
            for (Bone child : this.children) {
                child.reset();
            }
        }

        /**
         * Invisible bones return before touching the pose, which also skips all descendants.
         */
        private void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            if (!this.visible) {
                return;
            }

            poseStack.method_22903();
            translateAndRotate(poseStack);
            // Scale is applied after translation and rotation and before cuboids and children, so
            // it grows the bone about its own pivot and carries into every descendant, multiplying
            // with any nested scale.
            if (this.scaleX != 1.0F || this.scaleY != 1.0F || this.scaleZ != 1.0F) {
                poseStack.method_22905(this.scaleX, this.scaleY, this.scaleZ);
            }

            for (TexturedCuboid cuboid : this.cuboids) {
                cuboid.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            for (Bone child : this.children) {
                child.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }

            // Restoring the pose here keeps one bone's transform from leaking into its siblings.
            poseStack.method_22909();
        }

        /**
         * Positions are in pixels and divided by 16; rotations apply in Z, Y, X order and each is
         * skipped when zero, and changing the order changes the resulting orientation.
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
     * Stores the box corner and size in pixels relative to its bone, plus one UV rectangle per
     * face.
     */
    private static final class TexturedCuboid {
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

        /**
         * Converts the corner and far corner from pixels to pose units once, then emits six quads,
         * each with its own corner order and fixed normal.
         */
        private void render(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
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
            // The face with normal −y lies on y0 and the one with +y lies on y1, matching the
            // flipped vertical axis.
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.up, 0.0F, -1.0F, 0.0F,
                    x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
            emitFace(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, this.down, 0.0F, 1.0F, 0.0F,
                    x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
        }

        private static void emitFace(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, FaceUv uv,
                                     float normalX, float normalY, float normalZ,
                                     float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3) {
            // The first vertex gets the UV rectangle's start corner, the second and third run
            // across and down, and the fourth closes the quad, so vertex order decides texture
            // orientation.
            float u0 = uv.u / TEXTURE_WIDTH;
            float v0 = uv.v / TEXTURE_HEIGHT;
            float u1 = (uv.u + uv.width) / TEXTURE_WIDTH;
            float v1 = (uv.v + uv.height) / TEXTURE_HEIGHT;

            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x0, y0, z0, u0, v0, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x1, y1, z1, u1, v0, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x2, y2, z2, u1, v1, normalX, normalY, normalZ);
            vertex(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha, x3, y3, z3, u0, v1, normalX, normalY, normalZ);
        }

        private static void vertex(class_4587.class_4665 pose, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha,
                                   float x, float y, float z, float u, float v,
                                   float normalX, float normalY, float normalZ) {
            // Writes one vertex: position through the pose's position matrix, then color, texture
            // coordinates, overlay, light, and the normal through the pose's normal matrix, then
            // ends the vertex.
            buffer.method_22918(pose.method_23761(), x, y, z)
                    .method_22915(red, green, blue, alpha)
                    .method_22913(u, v)
                    .method_22922(packedOverlay)
                    .method_22916(packedLight)
                    .method_23763(pose.method_23762(), normalX, normalY, normalZ)
                    .method_1344();
        }
    }

    /**
     * Width and height are the corner differences from readFace and may be negative, which flips
     * the texture on that face.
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
