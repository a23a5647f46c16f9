/*
 * Plugin entry point. On enable it builds the shared GUI, click listener and cooldown manager,
 * registers bStats charts and binds each command to its executor. It then loads the config, data,
 * messages and sounds files and moves any older entries out of config.yml. Its public fields are
 * the shared state every executor reads and writes through the plugin instance: the three
 * ConfigFile objects, the temp name map, the ongoingTeleportation list and the cooldown map. The
 * order in onEnable matters, because the migration writes through data, which config() creates.
 */
package cz.obdedex.Warps;

import cz.obdedex.Warps.Commands.home.EditHome;
import cz.obdedex.Warps.Commands.home.Home;
import cz.obdedex.Warps.Commands.home.RemoveHome;
import cz.obdedex.Warps.Commands.home.SetHome;
import cz.obdedex.Warps.Commands.other.TpCancel;
import cz.obdedex.Warps.Commands.other.WarpsReload;
import cz.obdedex.Warps.Commands.spawn.RemoveSpawn;
import cz.obdedex.Warps.Commands.spawn.SetSpawn;
import cz.obdedex.Warps.Commands.spawn.Spawn;
import cz.obdedex.Warps.Commands.warp.EditWarp;
import cz.obdedex.Warps.Commands.warp.RemoveWarp;
import cz.obdedex.Warps.Commands.warp.SetWarp;
import cz.obdedex.Warps.Commands.warp.Warp;
import cz.obdedex.Warps.GUI.ClickEvent;
import cz.obdedex.Warps.GUI.GUI;
import cz.obdedex.Warps.Utils.ConfigFile;
import cz.obdedex.Warps.Utils.CooldownManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SingleLineChart;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static final int BSTATS_ID = 0; //The sources don't hold this plug-in's bStats id

    /**
     * These three fields are set only when config() runs inside onEnable.
     */
    public ConfigFile data;
    public ConfigFile messages;
    public ConfigFile sounds;

    public HashMap<Player, String> temp = new HashMap<>(); //When a player sets a location HashMap temporarily stores a name of a location

    public ArrayList<Player> ongoingTeleportation = new ArrayList<>(); //ArrayList containing players that are currently ongoing a teleportation.
    /**
     * Home treats any key present here as an active cooldown and shows its value in the Cooldown
     * message.
     */
    public HashMap<Player, Integer> cooldown = new HashMap<>();
    public CooldownManager cooldownManager;

    public GUI gui;

    @Override
    public void onEnable() {
        super.onEnable();

        // These objects are constructed before config() has loaded the data, messages and sounds
        // files. The ClickEvent instance is not kept in a field.
        gui = new GUI(this);
        new ClickEvent(this);
        cooldownManager = new CooldownManager(this);

        // The charts are callbacks that bStats invokes later, so they read data at that time
        // rather than now, when data is still null.
        Metrics metrics = new Metrics(this, BSTATS_ID);
        metrics.addCustomChart(new SingleLineChart("warps", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The warps chart value is the number of top-level keys under warps, one per saved
                // warp name.
                return data.ymlConfig.getConfigurationSection("warps").getKeys(false).size();
            }
        }));

        metrics.addCustomChart(new SingleLineChart("homes", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The count sums the home names under each homes.<UUID> section; two players with
                // 2 and 3 homes yield 5.
                int homes = 0;
                ConfigurationSection homeSection = data.ymlConfig.getConfigurationSection("homes");
                for (String player : homeSection.getKeys(false)) {
                    ConfigurationSection playersHomesSection = data.ymlConfig.getConfigurationSection("homes." + player);
                    if (playersHomesSection != null) {
                        homes = homes + playersHomesSection.getKeys(false).size();
                    }
                }
                return homes;
            }
        }));

        //Commands
        getCommand("setwarp").setExecutor(new SetWarp(this));
        getCommand("warp").setExecutor(new Warp(this));
        getCommand("editwarp").setExecutor(new EditWarp(this));
        getCommand("removewarp").setExecutor(new RemoveWarp(this));
        getCommand("sethome").setExecutor(new SetHome(this));
        getCommand("home").setExecutor(new Home(this));
        getCommand("edithome").setExecutor(new EditHome(this));
        getCommand("removehome").setExecutor(new RemoveHome(this));
        getCommand("setspawn").setExecutor(new SetSpawn(this));
        getCommand("spawn").setExecutor(new Spawn(this));
        getCommand("removespawn").setExecutor(new RemoveSpawn(this));
        getCommand("tpcancel").setExecutor(new TpCancel(this));
        getCommand("warpsreload").setExecutor(new WarpsReload(this));

        // config() must run before moveOldData(), which copies entries into data.ymlConfig created
        // there.
        config();
        moveOldData();

        System.out.println("[Warps] - Plugin has been activated!");
    }

    @Override
    public void onDisable() {
        System.out.println("[Warps] - Plugin has been Disabled!");
    }

    /**
     * Reloads config.yml, merges its bundled defaults into it and saves, then opens the three
     * separate YAML files through ConfigFile.
     */
    private void config() {
        reloadConfig();
        getConfig().options().copyDefaults(true);
        saveConfig();

        //Ymls
        data = new ConfigFile("data", this);
        messages = new ConfigFile("messages", this);
        sounds = new ConfigFile("sounds", this);

        //Config
        data.data();
        messages.messages();
        sounds.sounds();
    }

    /**
     * Moves homes, warps and spawn from config.yml into the data file, then deletes the Icons,
     * Messages, Sounds and tempwarp sections from config.yml. Each section is handled only if
     * present, so on a config with none of them this method changes nothing and can run on every
     * enable.
     */
    private void moveOldData() {
        ConfigurationSection homeSection = getConfig().getConfigurationSection("homes");
        if (homeSection != null) {
            for (String player : homeSection.getKeys(false)) {
                ConfigurationSection playersHomesSection = getConfig().getConfigurationSection("homes." + player);
                if (playersHomesSection != null) {
                    for (String home : playersHomesSection.getKeys(false)) {
                        // Coordinates are narrowed to float, as SetHome stores them. Migrated
                        // homes get DIRT as their icon name, while SetHome uses BED for new ones.
                        float x = (float) getConfig().getDouble("homes." + player + "." + home + ".x");
                        float y = (float) getConfig().getDouble("homes." + player + "." + home + ".y");
                        float z = (float) getConfig().getDouble("homes." + player + "." + home + ".z");
                        float yaw = (float) getConfig().getDouble("homes." + player + "." + home + ".yaw");
                        float pitch = (float) getConfig().getDouble("homes." + player + "." + home + ".pitch");
                        String worldName = getConfig().getString("homes." + player + "." + home + ".world");
                        data.ymlConfig.set("homes." + player + "." + home + ".x", x);
                        data.ymlConfig.set("homes." + player + "." + home + ".y", y);
                        data.ymlConfig.set("homes." + player + "." + home + ".z", z);
                        data.ymlConfig.set("homes." + player + "." + home + ".yaw", yaw);
                        data.ymlConfig.set("homes." + player + "." + home + ".pitch", pitch);
                        data.ymlConfig.set("homes." + player + "." + home + ".world", worldName);
                        data.ymlConfig.set("homes." + player + "." + home + ".icon", Material.DIRT.name());

                        // Each home is removed from config.yml, and both files are saved, right
                        // after its copy is written, one entry at a time.
                        getConfig().set("homes." + player + "." + home, null);
                        saveConfig();
                        data.saveConfig();

                        // After a player's last home is moved, the empty homes.<UUID> section is
                        // removed as well.
                        ConfigurationSection section = getConfig().getConfigurationSection("homes." + player);
                        if (section.getKeys(false).size() == 0) {
                            getConfig().set("homes." + player, null);
                            saveConfig();
                        }
                    }
                }
            }


            // Clears whatever remains under homes once every player has been processed.
            getConfig().set("homes", null);
            saveConfig();
        }

        ConfigurationSection warpSection = getConfig().getConfigurationSection("warps");
        if (warpSection != null) {
            for (String warp : warpSection.getKeys(false)) {
                float x = (float) getConfig().getDouble("warps." + warp + ".x");
                float y = (float) getConfig().getDouble("warps." + warp + ".y");
                float z = (float) getConfig().getDouble("warps." + warp + ".z");
                float yaw = (float) getConfig().getDouble("warps." + warp + ".yaw");
                float pitch = (float) getConfig().getDouble("warps." + warp + ".pitch");
                String worldName = getConfig().getString("warps." + warp + ".world");
                // Warps keep their icon under "item" in config.yml but under "icon" in the data
                // file, so the key is renamed during the copy.
                String icon = getConfig().getString("warps." + warp + ".item");
                data.ymlConfig.set("warps." + warp + ".x", x);
                data.ymlConfig.set("warps." + warp + ".y", y);
                data.ymlConfig.set("warps." + warp + ".z", z);
                data.ymlConfig.set("warps." + warp + ".yaw", yaw);
                data.ymlConfig.set("warps." + warp + ".pitch", pitch);
                data.ymlConfig.set("warps." + warp + ".world", worldName);
                data.ymlConfig.set("warps." + warp + ".icon", icon);

                getConfig().set("warps." + warp, null);
                saveConfig();
                data.saveConfig();

                // Drops the top-level warps section once its last warp has been moved.
                ConfigurationSection section = getConfig().getConfigurationSection("warps");
                if (section.getKeys(false).size() == 0) {
                    getConfig().set("warps", null);
                    saveConfig();
                }
            }
        }

        // Spawn is a single entry; it is copied the same way, without an icon, and then deleted
        // from config.yml.
        if (getConfig().contains("spawn")) {
            float x = (float) getConfig().getDouble("spawn.x");
            float y = (float) getConfig().getDouble("spawn.y");
            float z = (float) getConfig().getDouble("spawn.z");
            float yaw = (float) getConfig().getDouble("spawn.yaw");
            float pitch = (float) getConfig().getDouble("spawn.pitch");
            String worldName = getConfig().getString("spawn.world");
            data.ymlConfig.set("spawn.x", x);
            data.ymlConfig.set("spawn.y", y);
            data.ymlConfig.set("spawn.z", z);
            data.ymlConfig.set("spawn.yaw", yaw);
            data.ymlConfig.set("spawn.pitch", pitch);
            data.ymlConfig.set("spawn.world", worldName);

            getConfig().set("spawn", null);
            saveConfig();
            data.saveConfig();
        }

        // These four top-level sections are deleted outright without being copied.
        if (getConfig().contains("Icons")) {
            getConfig().set("Icons", null);
            saveConfig();
        }
        if (getConfig().contains("Messages")) {
            getConfig().set("Messages", null);
            saveConfig();
        }
        if (getConfig().contains("Sounds")) {
            getConfig().set("Sounds", null);
            saveConfig();
        }
        if (getConfig().contains("tempwarp")) {
            getConfig().set("tempwarp", null);
            saveConfig();
        }
    }
}
