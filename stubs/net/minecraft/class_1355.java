// Stand-in for Minecraft's GoalSelector (intermediary class_1355): only what the mod calls.
package net.minecraft;

public class class_1355 {
    private final java.util.List<Object[]> goals = new java.util.ArrayList<>();
    private final java.util.Set<class_1352> running = new java.util.HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Object[] {priority, goal});
        goals.sort(java.util.Comparator.comparingInt(g -> (Integer) g[0]));
    }
    public void standin$removeIf(java.util.function.Predicate<class_1352> predicate) {
        goals.removeIf(g -> {
            class_1352 goal = (class_1352) g[1];
            if (!predicate.test(goal)) return false;
            if (running.remove(goal)) goal.method_6270();
            return true;
        });
    }
    // Stand-in tick: goals that cannot go on stop; then, by priority, a goal starts when each control it uses is
    // free or held by a running goal of a larger priority number that can be interrupted (which stops); running goals tick.
    public void method_6275() {
        for (Object[] g : new java.util.ArrayList<>(goals)) {
            class_1352 goal = (class_1352) g[1];
            if (running.contains(goal) && !goal.method_6266()) {
                running.remove(goal);
                goal.method_6270();
            }
        }
        for (Object[] g : new java.util.ArrayList<>(goals)) {
            class_1352 goal = (class_1352) g[1];
            if (running.contains(goal)) continue;
            java.util.List<class_1352> preempted = new java.util.ArrayList<>();
            boolean free = true;
            for (Object[] r : goals) {
                class_1352 other = (class_1352) r[1];
                if (!running.contains(other) || java.util.Collections.disjoint(other.method_6271(), goal.method_6271())) continue;
                if ((Integer) r[0] > (Integer) g[0] && other.method_6267()) preempted.add(other);
                else free = false;
            }
            if (free && goal.method_6264()) {
                for (class_1352 other : preempted) {
                    running.remove(other);
                    other.method_6270();
                }
                running.add(goal);
                goal.method_6269();
            }
        }
        for (Object[] g : new java.util.ArrayList<>(goals)) {
            if (running.contains((class_1352) g[1])) ((class_1352) g[1]).method_6268();
        }
    }
}
