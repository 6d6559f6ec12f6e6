/*
 * Hits an ammonia soldier with a player's attack and checks that it switches to berserk and dashes
 * at that player. A copy loaded from its tag must keep the same mode.
 */
package zalsalix.ad_astra.mobs.ammonia_soldier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.mobs.Levels;
import zalsalix.ad_astra.register.AddonEntity;

/** The ammonia soldier turns berserk when hit and rams its attacker; its mode survives a save. */
class AmmoniaSoldierTest {
    @Test
    void hitByAPlayerItGoesBerserkAndRamsThem() {
        class_3218 titan = StandInServer.level("zalsalix:titan");
        // A stone floor of radius 12 at y 20 gives both the soldier and the player ground at y 21.
        Levels.stoneFloor(titan, 3500, 20, 0, 12);
        AmmoniaSoldierEntity soldier = AddonEntity.AMMONIA_SOLDIER.method_5883(titan);
        soldier.method_5814(3500.5, 21, 0.5);
        titan.method_8649(soldier);
        // The player stands 10 blocks south, in the +z direction, of the soldier.
        class_3222 player = Levels.player(titan, 3500.5, 21, 10.5);

        // A player attack of 1.0 damage is enough to trigger berserk.
        soldier.method_5643(player.method_48923().method_48812(player), 1.0F);
        assertEquals(AmmoniaSoldierEntity.Mode.BERSERK, soldier.getMode());
        StandInServer.tick(1);
        // z velocity above 1.0 after one tick means a fast move towards the player.
        assertTrue(soldier.method_18798().field_1350 > 1.0, "dash " + soldier.method_18798());

        AmmoniaSoldierEntity loaded = AddonEntity.AMMONIA_SOLDIER.method_5883(titan);
        // The soldier is written to a tag and read into a fresh entity.
        loaded.method_5651(soldier.method_5647(new class_2487()));
        assertEquals(AmmoniaSoldierEntity.Mode.BERSERK, loaded.getMode());
        player.method_31472();
        soldier.method_31472();
    }
}
