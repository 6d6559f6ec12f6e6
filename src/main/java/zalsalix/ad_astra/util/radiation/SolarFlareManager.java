/*
 * Schedules and tracks solar flares per solar system on the server, in static maps cleared when
 * the server stops. Each end of tick takes the time from the world returned by method_30002 and
 * removes finished flares. It also drops schedule entries for systems no longer reported. It
 * starts a random flare for any system whose scheduled tick has passed and has no active flare. A
 * flare is a chain of back-to-back strength phases. Planets read the strength at the shared
 * current tick, and a magnetic field reduces any active flare to level 1.
 */
package zalsalix.ad_astra.util.radiation;

import zalsalix.ad_astra.util.planet.GalileoPlanet;
import zalsalix.ad_astra.util.planet.GalileoPlanetApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public final class SolarFlareManager {
    private static final int SECOND_TICKS = 20;
    private static final int MINUTE_TICKS = 60 * SECOND_TICKS;
    private static final int MIN_AUTOMATIC_DURATION_MINUTES = 2;
    private static final int MAX_AUTOMATIC_DURATION_MINUTES = 4;

    /**
     * Active flare per solar-system id. At most one exists per system, and starting another
     * replaces it.
     */
    private static final Map<class_2960, SolarFlare> ACTIVE_FLARES = new HashMap<>();
    /**
     * Game tick at which each system's next automatic flare may start.
     */
    private static final Map<class_2960, Long> NEXT_FLARES = new HashMap<>();
    /**
     * Written by tick and startFlare and read by getRawFlareLevel, so a level query sees the time
     * of the most recent of those calls.
     */
    private static long currentGameTick;

    private SolarFlareManager() {}

    public static void registerServer() {
        ServerTickEvents.END_SERVER_TICK.register(SolarFlareManager::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            ACTIVE_FLARES.clear();
            NEXT_FLARES.clear();
            currentGameTick = 0;
        });
    }

    /**
     * A strength of 0 or less stops the system's flare. Otherwise strength is clamped to 1..3,
     * minutes to at least 1, and any current flare is replaced.
     */
    public static void startFlare(MinecraftServer server, class_2960 solarSystem, int strength, int minutes) {
        if (strength <= 0) {
            stopFlare(solarSystem);
            return;
        }

        long now = server.method_30002().method_8510();
        currentGameTick = now;
        // The long cast keeps minutes times 1200 from overflowing int.
        long durationTicks = Math.max(1, minutes) * (long) MINUTE_TICKS;
        SolarFlare flare = SolarFlare.create(clampFlareStrength(strength), now, durationTicks);
        ACTIVE_FLARES.put(solarSystem, flare);

        double activity = GalileoPlanetApi.getStarActivitiesBySystem().getOrDefault(solarSystem, 0.0);
        // The next automatic flare is timed from this flare's end, so flares of one system never
        // overlap through scheduling.
        if (activity > 0)
            NEXT_FLARES.put(solarSystem, flare.endTick() + randomIntervalTicks(activity));
    }

    public static void stopFlare(class_2960 solarSystem) {
        ACTIVE_FLARES.remove(solarSystem);
    }

    public static int getEffectiveFlareLevel(GalileoPlanet planet) {
        int rawFlareLevel = getRawFlareLevel(planet.solarSystem());
        if (rawFlareLevel <= 0)
            return 0;
        // A magnetic field weakens any flare to level 1
        return planet.magneticField() ? 1 : rawFlareLevel;
    }

    public static int getRawFlareLevel(class_2960 solarSystem) {
        SolarFlare flare = ACTIVE_FLARES.get(solarSystem);
        // Also 0 when the tick falls outside every phase, e.g. before the start tick.
        return flare == null ? 0 : flare.strength(currentGameTick);
    }

    private static void tick(MinecraftServer server) {
        long now = server.method_30002().method_8510();
        currentGameTick = now;
        removeExpiredFlares(now);

        Map<class_2960, Double> activities = GalileoPlanetApi.getStarActivitiesBySystem();
        // Drops schedules for systems that no longer report an activity.
        NEXT_FLARES.keySet().removeIf(key -> !activities.containsKey(key));

        for (Map.Entry<class_2960, Double> entry : activities.entrySet()) {
            class_2960 solarSystem = entry.getKey();
            double activity = entry.getValue();
            if (activity <= 0 || ACTIVE_FLARES.containsKey(solarSystem))
                continue;

            // The first time a system is seen, it is given a random future time rather than
            // flaring at once.
            long nextFlare = NEXT_FLARES.computeIfAbsent(solarSystem, ignored -> now + randomIntervalTicks(activity));
            if (now < nextFlare)
                continue;

            // The upper bounds are exclusive: strength is 1..3 and duration 2..4 minutes.
            int strength = ThreadLocalRandom.current().nextInt(1, 4);
            int durationMinutes = ThreadLocalRandom.current().nextInt(MIN_AUTOMATIC_DURATION_MINUTES, MAX_AUTOMATIC_DURATION_MINUTES + 1);
            startFlare(server, solarSystem, strength, durationMinutes);
        }
    }

    private static void removeExpiredFlares(long now) {
        Iterator<Map.Entry<class_2960, SolarFlare>> iterator = ACTIVE_FLARES.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().endTick() <= now)
                iterator.remove();
        }
    }

    /**
     * Example: activity 5 gives ceil(200 / 5) = 40 to ceil(40 + 40) = 80 minutes, picked
     * uniformly, times 1200 ticks. Activity above 10 counts as 10, giving 20..60 minutes, and 0 or
     * less never fires.
     */
    private static long randomIntervalTicks(double activity) {
        double clampedActivity = Math.max(0, Math.min(10, activity));
        if (clampedActivity <= 0)
            return Long.MAX_VALUE;

        long minMinutes = Math.max(1, Math.round(Math.ceil(200.0 / clampedActivity)));
        long maxMinutes = Math.max(minMinutes, Math.round(Math.ceil((200.0 / clampedActivity) + 40.0)));
        return ThreadLocalRandom.current().nextLong(minMinutes, maxMinutes + 1) * MINUTE_TICKS;
    }

    private static int clampFlareStrength(int strength) {
        return Math.max(1, Math.min(3, strength));
    }

    private record SolarFlare(List<Phase> phases, long endTick) {
        /**
         * Strength 1 is a single phase. Strength 2 runs 1, 2, 1, and strength 3 runs 1, 2, 3, 2,
         * 1, with each ramp lasting 5 to 10 seconds. Phases are contiguous, and endTick is the end
         * of the last. Example: strength 2 for 2 minutes spans 2400 ticks plus two ramps of 100 to
         * 200 ticks each.
         */
        private static SolarFlare create(int strength, long startTick, long mainDurationTicks) {
            long now = startTick;
            List<Phase> phases = new ArrayList<>();

            ThreadLocalRandom random = ThreadLocalRandom.current();
            if (strength == 1) {
                phases.add(new Phase(1, now, now + mainDurationTicks));
                now += mainDurationTicks;
                return new SolarFlare(List.copyOf(phases), now);
            }

            // Stronger flares ramp up through the lower levels and back down again
            long rampOneTicks = randomRampTicks(random);
            phases.add(new Phase(1, now, now + rampOneTicks));
            now += rampOneTicks;

            if (strength == 3) {
                long rampTwoTicks = randomRampTicks(random);
                phases.add(new Phase(2, now, now + rampTwoTicks));
                now += rampTwoTicks;
            }

            phases.add(new Phase(strength, now, now + mainDurationTicks));
            now += mainDurationTicks;

            if (strength == 3) {
                long rampTwoTicks = randomRampTicks(random);
                phases.add(new Phase(2, now, now + rampTwoTicks));
                now += rampTwoTicks;
            }

            long rampOneDownTicks = randomRampTicks(random);
            phases.add(new Phase(1, now, now + rampOneDownTicks));
            now += rampOneDownTicks;

            return new SolarFlare(List.copyOf(phases), now);
        }

        private int strength(long now) {
            // Returns the strength of the first phase containing the tick; phases do not overlap,
            // so at most one matches.
            for (Phase phase : phases) {
                if (phase.contains(now))
                    return phase.strength();
            }
            return 0;
        }

        private static long randomRampTicks(ThreadLocalRandom random) {
            // nextLong(5, 11) gives 5..10 seconds, i.e. 100 to 200 ticks.
            return random.nextLong(5, 11) * SECOND_TICKS;
        }
    }

    private record Phase(int strength, long startTick, long endTick) {
        private boolean contains(long tick) {
            // Half-open, so the tick where one phase ends belongs to the next phase.
            return tick >= startTick && tick < endTick;
        }
    }
}
