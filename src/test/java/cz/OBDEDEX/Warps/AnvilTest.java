/*
 * Drives the anvil screens through typed host lines and checks both the printed output and
 * data.yml. A rename test opens an editor, clicks the rename slot, types into the anvil and clicks
 * the result in slot 2. A refused name prints its message and leaves the anvil usable. An accepted
 * name closes it and moves the stored values.
 */
package cz.obdedex.Warps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AnvilTest extends PluginTest {

    @Test
    void renameWarpMovesItsValues() throws Exception {
        run("admin op", "admin move world 10 70 5", "admin /setwarp shop", "admin /setwarp mall", "admin move world 0 64 0", "admin /editwarp shop");
        // Clicking 14 first sets needsPermission to true, and the asserts below check that the
        // value was carried over to hub.
        shows(run("admin click 14", "admin click 12"), "admin inventory: Repair & Name", "admin   0 PAPER shop");
        shows(run("admin type big shop", "admin click 2"), "Name can't contain spaces", "ENTITY_ITEM_BREAK");
        // A dot must not create a nested sh section, which is checked after the rename.
        shows(run("admin type sh.op", "admin click 2"), "Name can't contain spaces or dots");
        shows(run("admin type shop", "admin click 2"), "Warp is already named that way");
        shows(run("admin type mall", "admin click 2"), "This warp already exists");
        shows(run("admin type hub", "admin click 2"), "Warp successfully renamed", "BLOCK_ANVIL_USE");
        assertNull(host.player("admin").getOpenInventory());
        assertEquals("BARRIER", file("data.yml").getString("warps.hub.icon"));
        assertEquals(true, file("data.yml").getBoolean("warps.hub.needsPermission"));
        assertFalse(file("data.yml").contains("warps.shop"));
        assertFalse(file("data.yml").contains("warps.sh"));
        shows(run("admin /warp hub"), "admin teleport: world 10.0 70.0 5.0");
        shows(run("admin /warp shop"), "This warp doesn't exist");
    }

    @Test
    void renameHomeRefusesAnotherHomesName() throws Exception {
        run("steve op", "steve move world 3 65 4", "steve /sethome house", "steve /sethome barn", "steve /edithome house", "steve click 11");
        shows(run("steve type barn", "steve click 2"), "You already have this home");
        shows(run("steve type casa", "steve click 2"), "Home successfully renamed");
        shows(run("steve move world 0 64 0", "steve /home casa"), "steve teleport: world 3.0 65.0 4.0");
    }

    @Test
    void searchListsMatchingIcons() throws Exception {
        // setwarp leaves the icon picker open, and slot 49 there opens the search anvil.
        shows(run("admin op", "admin /setwarp shop", "admin click 49"), "admin   0 PAPER Search...");
        String output = run("admin type dia", "admin click 2");
        shows(output, "admin   0 DIAMOND", "admin   1 DIAMOND_SWORD");
        hides(output, "STONE");
        // In the filtered list slot 1 holds DIAMOND_SWORD, which becomes the icon of shop, the
        // warp held in plugin.temp.
        run("admin click 1");
        assertEquals("DIAMOND_SWORD", file("data.yml").getString("warps.shop.icon"));
    }
}
