/*
 * Checks each command end to end on the host: the files written at start, console and permission
 * refusals, argument checks, countdown, cooldown and bypass permissions, homes and their limit,
 * spawn, cancelling and reloading. Each test types lines through run and asserts on the printed
 * output or on the YAML files in the temp folder. Time passes only through wait lines of whole
 * seconds and the one tick after each line.
 */
package cz.obdedex.Warps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    /**
     * The order is shared with the wrong array in everyCommandChecksPermissionThenArguments. A new
     * command needs its bad usage at the same index there.
     */
    private static final String[] COMMANDS = {"setwarp", "warp", "editwarp", "removewarp", "sethome", "home", "edithome",
            "removehome", "setspawn", "spawn", "removespawn", "tpcancel", "warpsreload"};

    @Test
    void startWritesTheFilesAndRegistersTheCommands() throws Exception {
        // An empty run only starts the server, so the enable message and the default files appear.
        shows(run(), "[Warps] - Plugin has been activated!");
        assertEquals(3, file("config.yml").getInt("Countdowns.Warp"));
        assertEquals(5, file("config.yml").getInt("Cooldowns.Spawn"));
        // warps starts as an empty string value, not as a section.
        assertEquals("", file("data.yml").getString("warps"));
        assertEquals("&aHome successfully renamed", file("messages.yml").getString("GUI.EditingHome.HomeRenamed"));
        assertEquals("BLOCK_NOTE_BLOCK_PLING", file("sounds.yml").getString("Teleportation.Countdown"));
        for (String command : COMMANDS) {
            String output = run("console /" + command);
            // warpsreload is the only command the console is expected to run; the others refuse
            // non-players.
            shows(output, command.equals("warpsreload") ? "Config files successfully reloaded" : "CONSOLE message: §cOnly players can do that");
        }
        shows(run("console /nothing"), "Unknown command");
    }

    @Test
    void soundNamesFitTheServerVersion() throws Exception {
        // The version property is read at start, so the second half sets host to null and uses a
        // new folder to get a fresh server. The finally block clears the property so other tests
        // see no version.
        try {
            System.setProperty("minecraft.version", "1.12.2");
            run();
            // Under 1.12.2 the older sound names are written.
            assertEquals("BLOCK_NOTE_PLING", file("sounds.yml").getString("Teleportation.Countdown"));
            assertEquals("ENTITY_ENDERMEN_TELEPORT", file("sounds.yml").getString("Teleportation.Teleport"));
            System.setProperty("minecraft.version", "1.21.8");
            folder = new File(folder, "1.21.8");
            host = null;
            // The error sound for "No warps exist" is played, which shows that the names written
            // for 1.21.8 resolve there.
            shows(run("steve perm warps.warp", "steve /warp"), "steve sound: ENTITY_ITEM_BREAK");
            assertEquals("BLOCK_NOTE_BLOCK_PLING", file("sounds.yml").getString("Teleportation.Countdown"));
            assertEquals("ENTITY_ENDERMAN_TELEPORT", file("sounds.yml").getString("Teleportation.Teleport"));
        } finally {
            System.clearProperty("minecraft.version");
        }
    }

    @Test
    void startMovesOldDataIntoDataYml() throws Exception {
        // Writes an old-style config.yml that mixes homes, warps, spawn and Icons into it before
        // the plugin first starts.
        YamlConfiguration old = new YamlConfiguration();
        old.set("homes.uuid1.house.x", 1.0);
        old.set("homes.uuid1.house.world", "world");
        old.set("warps.shop.z", 7.0);
        old.set("warps.shop.world", "nether");
        old.set("warps.shop.item", "STONE");
        old.set("spawn.y", 80.0);
        old.set("spawn.world", "world");
        old.set("Icons.MagicWatch", "CLOCK");
        old.save(new File(folder, "plugins/Warps/config.yml"));
        run();
        YamlConfiguration data = file("data.yml");
        assertEquals(1.0, data.getDouble("homes.uuid1.house.x"));
        // A home without an icon gets DIRT, and a warp's item key becomes its icon.
        assertEquals("DIRT", data.getString("homes.uuid1.house.icon"));
        assertEquals("STONE", data.getString("warps.shop.icon"));
        assertEquals("nether", data.getString("warps.shop.world"));
        assertEquals(80.0, data.getDouble("spawn.y"));
        YamlConfiguration config = file("config.yml");
        // The moved keys must leave config.yml, while defaults such as Countdowns.Home are added.
        for (String key : new String[] {"homes", "warps", "spawn", "Icons"}) {
            assertFalse(config.contains(key), key);
        }
        assertEquals(3, config.getInt("Countdowns.Home"));
    }

    @Test
    void setWarpSavesThePlaceAndOpensTheIconPicker() throws Exception {
        // setwarp stores the player's position, with BARRIER as the icon, and opens the icon
        // picker at once.
        String output = run("steve perm warps.setwarp", "steve move world 10 70 5", "steve /setwarp shop");
        shows(output, "steve title:  | §aWarp successfully created", "steve sound: ENTITY_PLAYER_LEVELUP", "steve inventory: §f§lIcons");
        YamlConfiguration data = file("data.yml");
        assertEquals(10.0, data.getDouble("warps.shop.x"));
        assertEquals(70.0, data.getDouble("warps.shop.y"));
        assertEquals("world", data.getString("warps.shop.world"));
        assertEquals("BARRIER", data.getString("warps.shop.icon"));
        shows(run("steve close", "steve /setwarp shop"), "This warp already exist");
        // A name with a dot is refused as bad usage, and nothing is written under warps.a.
        shows(run("steve /setwarp a.b"), "Use §l/setwarp <warp>");
        assertFalse(file("data.yml").contains("warps.a"));
    }

    @Test
    void warpCountsDownThenTeleportsThenCoolsDown() throws Exception {
        // The countdown is 3 seconds. Its effects last 60 ticks (3 × 20), and "Teleporting in 3"
        // shows first. After wait 2 it shows 1 with no teleport yet, and wait 1 completes it. The
        // cooldown then refuses the next /warp until two more seconds have passed.
        shows(run("steve perm warps.warp", "steve /warp"), "No warps exist");
        run("admin op", "admin move world 10 70 5", "admin /setwarp shop", "admin close");
        shows(run("steve /warp mall"), "This warp doesn't exist");
        String output = run("steve /warp shop");
        shows(output, "BLINDNESS for 60 ticks", "SLOW for 60 ticks", "Teleporting in §l3");
        shows(run("steve /warp shop"), "Ongoing teleportation already");
        output = run("wait 2");
        shows(output, "Teleporting in §l1");
        hides(output, "teleport:");
        shows(run("wait 1"), "steve teleport: world 10.0 70.0 5.0");
        shows(run("steve /warp shop"), "Please wait");
        hides(run("wait 2", "steve /warp shop"), "Please wait");
    }

    @Test
    void bypassPermissionsSkipCountdownAndCooldown() throws Exception {
        run("admin op", "admin move world 10 70 5", "admin /setwarp shop", "admin close");
        // With both bypass permissions, each /warp teleports at once, even right after the
        // previous one.
        run("steve perm warps.warp", "steve perm warps.bypass.countdown", "steve perm warps.bypass.cooldown");
        shows(run("steve /warp shop"), "steve teleport: world 10.0 70.0 5.0");
        shows(run("steve /warp shop"), "steve teleport: world 10.0 70.0 5.0");
    }

    @Test
    void removeWarp() throws Exception {
        run("admin op", "admin /setwarp shop", "admin close");
        shows(run("admin /removewarp shop"), "Warp successfully removed");
        assertNull(file("data.yml").getConfigurationSection("warps.shop"));
        shows(run("admin /removewarp shop"), "This warp doesn't exist");
    }

    @Test
    void setHomeKeepsToTheLimit() throws Exception {
        // The limit starts at 1. warps.homelimit.2 raises it to 2, and warps.homelimit.unlimited
        // removes it. Reusing house is refused as existing even with room left, and shed hits the
        // limit of 2.
        shows(run("steve perm warps.sethome", "steve /sethome house"), "Home §lhouse §r§asuccessfully created");
        shows(run("steve /sethome barn"), "You can only have §l1 §r§chomes");
        shows(run("steve perm warps.homelimit.2", "steve /sethome house"), "This home already exists");
        shows(run("steve /sethome a.b"), "Use §l/sethome <home>");
        shows(run("steve /sethome barn"), "successfully created");
        shows(run("steve /sethome shed"), "You can only have §l2 §r§chomes");
        shows(run("steve perm warps.homelimit.unlimited", "steve /sethome shed"), "successfully created");
        // A new home's icon is BED.
        assertEquals("BED", file("data.yml").getString("homes." + host.player("steve").getUniqueId() + ".shed.icon"));
    }

    @Test
    void homeTeleportsAndRemoveHomeRemovesTheLastSection() throws Exception {
        shows(run("steve perm warps.home", "steve /home"), "You don't have any homes");
        // The home is set at 3 65 4, then the player moves away so that the teleport back shows.
        run("steve perm warps.sethome", "steve perm warps.removehome", "steve move world 3 65 4", "steve /sethome house", "steve move world 0 64 0");
        shows(run("steve /home barn"), "You don't have this home");
        run("steve /home house");
        shows(run("wait 3"), "steve teleport: world 3.0 65.0 4.0");
        shows(run("steve /removehome house"), "Home successfully removed");
        // Removing the last home drops the player's UUID section too.
        assertFalse(file("data.yml").contains("homes." + host.player("steve").getUniqueId()));
        shows(run("steve /removehome house"), "You don't have this home");
    }

    @Test
    void spawnIsSetUsedAndRemoved() throws Exception {
        shows(run("steve /spawn"), "Spawn doesn't exist");
        run("admin perm warps.setspawn", "admin perm warps.removespawn", "admin move world 1 100 2");
        shows(run("admin /setspawn"), "Spawn successfully created");
        run("steve /spawn");
        shows(run("wait 3"), "steve teleport: world 1.0 100.0 2.0");
        shows(run("admin /removespawn"), "Spawn successfully removed");
        shows(run("steve /spawn"), "Spawn doesn't exist");
    }

    @Test
    void tpCancelStopsTheTeleportation() throws Exception {
        shows(run("steve /tpcancel"), "No ongoing teleportation");
        run("admin perm warps.setspawn", "admin move world 1 100 2", "admin /setspawn", "steve /spawn");
        // Cancelling removes both countdown effects, and wait 4 runs past the whole countdown with
        // no teleport.
        shows(run("steve /tpcancel"), "effect removed: BLINDNESS", "effect removed: SLOW", "Teleportation cancelled");
        hides(run("wait 4"), "teleport:");
    }

    @Test
    void warpsReloadShowsEditedMessages() throws Exception {
        run();
        File messages = new File(folder, "plugins/Warps/messages.yml");
        // messages.yml is edited on disk. The change shows only after the console reloads, since
        // steve lacks the permission.
        String edited = new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8).replace("Only players can do that", "Players only");
        Files.write(messages.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        shows(run("steve /warpsreload"), "steve message: §cYou don't have permissions");
        run("console /warpsreload");
        shows(run("console /home"), "Players only");
        shows(run("console /warpsreload now"), "Use §l/warpsreload");
    }

    @Test
    void everyCommandChecksPermissionThenArguments() throws Exception {
        for (String command : COMMANDS) {
            String output = run("steve /" + command + " x");
            // Without permission, every command except spawn and tpcancel refuses.
            if (!command.equals("spawn") && !command.equals("tpcancel")) {
                shows(output, "You don't have permissions");
            }
        }
        run("steve op");
        String[] wrong = {"setwarp", "warp a b", "editwarp", "removewarp", "sethome", "home a b", "edithome", "removehome",
                "setspawn x", "spawn x", "removespawn x", "tpcancel x", "warpsreload x"};
        // wrong[i] is a bad use of COMMANDS[i]: extra words for commands that take none, none for
        // those that need one, and two for warp and home.
        for (int i = 0; i < wrong.length; i++) {
            shows(run("steve /" + wrong[i]), "Use §l/" + (COMMANDS[i].equals("spawn") ? "setspawn" : COMMANDS[i]));
        }
        assertTrue(run("steve /editwarp none").contains("This warp doesn't exist"));
        assertTrue(run("steve /edithome none").contains("You don't have that home"));
    }
}
