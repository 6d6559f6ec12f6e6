/*
 * Sets up an Orushchiy yabok holding an ice potato on a small stone floor in Glacio and places a
 * player two blocks in front of it. The first test checks the hand-off: the mob enters its giving
 * state, its hand empties and exactly one ice potato lies in the box around them. The same mob is
 * then hurt by that player to check its screaming state. The second test asks Levels for spawns in
 * the deep-caves biome.
 */
package zalsalix.ad_astra.mobs.orushchiy_yabok;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.register.AddonEntity;
import zalsalix.ad_astra.register.AddonItem;
import zalsalix.ad_astra.worldgen.biome.glacio.GlacioBiomeKeys;

/** The Orushchiy yabok gives its ice potato, screams when hurt, and spawns in Glacio's deep caves. */
class OrushchiyYabokTest {
    @Test
    void givesItsIcePotatoToAPlayerItSees() {
        class_3218 glacio = StandInServer.level("ad_astra:glacio");
        // Stone at y 20, so the yabok placed at 21 stands on it.
        Levels.stoneFloor(glacio, -4000, 20, 0, 3);
        OrushchiyYabokEntity yabok = AddonEntity.ORUSHCHIY_YABOK.method_5883(glacio);
        yabok.method_5814(-3999.5, 21, 0.5);
        yabok.method_5673(class_1304.field_6173, new class_1799(AddonItem.ICE_POTATO));
        glacio.method_8649(yabok);
        // The player stands two blocks along z from the yabok, both at block centres.
        class_3222 player = Levels.player(glacio, -3999.5, 21, 2.5);
        StandInServer.tick(2);
        assertTrue(yabok.isGiving());
        assertFalse(yabok.hasIcePotatoInHand());
        // The box spans x -4004..-3996, y 18..26 and z -4..6 around both of them, so the count of
        // 1 covers only this hand-off.
        assertEquals(1, Levels.items(glacio, AddonItem.ICE_POTATO, new class_238(-4004, 18, -4, -3996, 26, 6)));

        StandInServer.tick(12);
        // The hit comes from a damage source built from the player and deals 1.0.
        yabok.method_5643(player.method_48923().method_48812(player), 1.0F);
        assertTrue(yabok.isScreaming());
        player.method_31472();
        yabok.method_31472();
    }

    @Test
    void spawnsInGlacioDeepCavesNearAPlayer() {
        assertFalse(Levels.spawnedAround(StandInServer.level("ad_astra:glacio"), OrushchiyYabokEntity.class, -6000, -40,
                GlacioBiomeKeys.GLACIO_DEEP_CAVES).isEmpty());
    }
}
