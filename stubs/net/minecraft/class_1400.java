// Stand-in for Minecraft's ActiveTargetGoal (intermediary class_1400): only what the mod calls.
package net.minecraft;

/**
 * Stores mob, class and predicate but never starts, so picks no target.
 */
public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final java.util.function.Predicate<class_1309> predicate;
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, 10, checkVisibility, false, null); }
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, java.util.function.Predicate<class_1309> targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = targetPredicate;
    }
}
