/*
 * Exercises the chest screens by clicking raw slots through the host and reading the printed
 * inventory lines. Those lines give each slot number, item type and display name. It covers the
 * paged warp list, the permission flag, the per-player home list, the icon picker and the two
 * editors. It also covers clicks made after another player removed the warp being edited.
 */
package cz.obdedex.Warps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScreensTest extends PluginTest {

    @Test
    void warpListTurnsPagesAndTeleports() throws Exception {
        run("admin op", "admin move world 10 70 5");
        // 46 warps make two pages. Slots 0 to 44 hold w100 to w144, and w145 goes to page 2, where
        // slot 45 is back. Slot 53 is next on page 1.
        for (int i = 0; i < 46; i++) {
            run("admin /setwarp w" + (100 + i));
        }
        String output = run("steve perm warps.warp", "steve /warp");
        shows(output, "steve inventory: §f§lWarps §r§8page: §f§l1", "steve   44 BARRIER w144 [ , §fx: §9§l10.0", "§cworld: §lworld]", "steve   53 ARROW §cNext");
        hides(output, "w145", "steve   45 ARROW");
        output = run("steve click 53");
        shows(output, "steve sound: UI_BUTTON_CLICK", "page: §f§l2", "steve   0 BARRIER w145", "steve   45 ARROW §cBack");
        // "took" would mean the click was not cancelled and the host removed the item.
        hides(output, "53 ARROW", "took");
        shows(run("steve click 45"), "page: §f§l1");
        // Slot 50 is empty, so the click gives no sound and nothing is taken.
        hides(run("steve click 50"), "UI_BUTTON_CLICK", "took");
        shows(run("steve click 3"), "Teleporting in §l3");
        // Clicking a warp closes the screen before the countdown starts.
        assertEquals(null, host.player("steve").getOpenInventory());
        shows(run("wait 3"), "steve teleport: world 10.0 70.0 5.0");
        // A warp click right after the teleport prints the cooldown message from the screen.
        shows(run("steve /warp", "steve click 3"), "Please wait");
    }

    @Test
    void permissionOnlyWarpShowsTheLineAndRefuses() throws Exception {
        run("admin op", "admin move world 10 70 5", "admin /setwarp shop", "admin /editwarp shop");
        // Slot 14 toggles needsPermission, and the redrawn editor shows the new state.
        shows(run("admin click 14"), "14 LIME_DYE §a§lNeeds permission ON");
        assertTrue(file("data.yml").getBoolean("warps.shop.needsPermission"));
        shows(run("steve perm warps.warp", "steve /warp"), "§4Needs permission");
        shows(run("steve click 0"), "You don't have permissions");
        shows(run("steve /warp shop"), "You don't have permissions");
        // warps.usewarp.shop lets steve use shop, and the list no longer marks it.
        hides(run("steve perm warps.usewarp.shop", "steve /warp"), "Needs permission");
        shows(run("admin click 14"), "14 GRAY_DYE §c§lNeeds permission OFF");
        assertFalse(file("data.yml").getBoolean("warps.shop.needsPermission"));
        // With the flag off, bob, who has only warps.warp, can start the teleport.
        shows(run("bob perm warps.warp", "bob /warp shop"), "Teleporting in");
    }

    @Test
    void homeListShowsOnlyThePlayersHomes() throws Exception {
        run("alex op", "alex /sethome cabin", "steve op", "steve move world 3 65 4", "steve /sethome house");
        String output = run("steve move world 0 64 0", "steve /home");
        shows(output, "steve inventory: §f§lHomes §r§8page: §f§l1", "steve   0 BED house [ , §fx: §9§l3.0");
        hides(output, "cabin");
        // steve is op here, and the teleport is printed without a wait.
        shows(run("steve click 0"), "steve teleport: world 3.0 65.0 4.0");
    }

    @Test
    void iconPickerAndWarpEditorChangeTheIcon() throws Exception {
        // In the picker opened by setwarp, slot 8 holds DIAMOND. In the one opened from the
        // editor, slot 1 holds APPLE.
        shows(run("admin op", "admin /setwarp shop", "admin click 8"), "Icon successfully changed");
        assertEquals("DIAMOND", file("data.yml").getString("warps.shop.icon"));
        shows(run("admin /warp"), "0 DIAMOND shop");
        run("admin /editwarp shop", "admin click 10", "admin click 1");
        assertEquals("APPLE", file("data.yml").getString("warps.shop.icon"));
        run("admin /setwarp mall", "bob op", "bob /removewarp mall");
        // bob removed mall, the warp admin's picker was left editing, so the click reports it
        // missing.
        shows(run("admin click 1"), "This warp doesn't exist");
    }

    @Test
    void warpEditorRemoves() throws Exception {
        run("admin op", "admin /setwarp shop", "admin /editwarp shop");
        shows(run("admin click 16"), "Warp successfully removed");
        assertFalse(file("data.yml").contains("warps.shop"));
        run("admin /setwarp mall", "admin /editwarp mall", "bob op", "bob /removewarp mall");
        // The editor checks that the warp exists before handling any slot, so even the rename slot
        // reports it missing.
        shows(run("admin click 12"), "This warp doesn't exist");
    }

    @Test
    void homeEditorRemovesTheLastHomeWithItsSection() throws Exception {
        run("steve op", "steve /sethome house", "steve /sethome barn", "steve /edithome house");
        // Removing one home keeps the section; removing the last drops homes.<uuid> entirely.
        shows(run("steve click 15"), "Home successfully removed");
        String homes = "homes." + host.player("steve").getUniqueId();
        assertTrue(file("data.yml").contains(homes + ".barn"));
        run("steve /edithome barn", "steve click 15");
        assertFalse(file("data.yml").contains(homes));
    }
}
