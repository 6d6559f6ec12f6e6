/*
 * Checks that starting the mod has put its content into the game registries and added its command
 * tree. It counts registry ids in the mod's namespace, checks that each RegistryEntry constant of
 * two register classes resolves to a registered id, and looks up a command node named after the
 * mod id on the running StandInServer.
 */
package zalsalix.ad_astra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.teamresourceful.resourcefullib.common.registry.RegistryEntry;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import net.minecraft.class_2378;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.launch.StandInServer;
import zalsalix.ad_astra.register.AddonBlockEntity;
import zalsalix.ad_astra.register.AddonMenu;

/** The start registers the mod's content and its commands. */
class ZalsaLixStartTest {
    private static long countModEntries(class_2378<?> registry) {
        // Counts only ids whose namespace equals ZalsaLix.MOD_ID, so entries the mod registers
        // under any other namespace do not add to these totals.
        return registry.method_10235().stream().filter(id -> id.method_12836().equals(ZalsaLix.MOD_ID)).count();
    }

    /** Counts the RegistryEntry constants of a register class that the registry really holds. */
    private static <T> long countRegistered(Class<?> register, class_2378<T> registry) throws IllegalAccessException {
        long count = 0;
        for (Field field : register.getDeclaredFields()) {
            // field.get(null) is only valid for static fields, hence the modifier check first;
            // static fields that are not a RegistryEntry are skipped and not counted.
            if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof RegistryEntry<?> entry) {
                @SuppressWarnings("unchecked") T value = (T) entry.get();
                // A value the registry does not know has no id, and the assertion then fails with
                // the field's name as its message.
                assertNotNull(registry.method_10221(value), field.getName());
                count++;
            }
        }
        return count;
    }

    @Test
    void startRegistersContentAndCommands() throws IllegalAccessException {
        // The expected numbers are exact totals, so adding or removing content in any of these
        // registries means updating them here.
        assertEquals(8, countModEntries(class_7923.field_41173));
        assertEquals(117, countModEntries(class_7923.field_41175));
        assertEquals(175, countModEntries(class_7923.field_41178));
        assertEquals(8, countModEntries(class_7923.field_41177));
        assertEquals(3, countModEntries(class_7923.field_41188));
        assertEquals(12, countRegistered(AddonBlockEntity.class, class_7923.field_41181));
        assertEquals(9, countRegistered(AddonMenu.class, class_7923.field_41187));
        // The mod's commands count as present when the dispatcher root has a child node named
        // after the mod id.
        assertNotNull(StandInServer.server().method_3734().method_9235().getRoot().getChild(ZalsaLix.MOD_ID));
    }
}
