// Stand-in host for the Bukkit API of a Minecraft server (not a server): loads a plug-in jar and lets players act from typed lines.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {

    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    public final JavaPlugin plugin;

    /** Loads the plug-in that the loader holds (plugin.yml, then its main class) into folder, the server's folder, and enables it. */
    public Host(ClassLoader loader, File folder) throws Exception {
        Bukkit.setServer(new Server());
        File bStats = new File(folder, "plugins/bStats/config.yml");
        YamlConfiguration optOut = YamlConfiguration.loadConfiguration(bStats);
        optOut.set("enabled", false);
        optOut.save(bStats);
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        plugin = loader.loadClass(description.getString("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.getString("name")));
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            Bukkit.getServer().commands.put(command, new PluginCommand());
        }
        plugin.setEnabled(true);
    }

    /** The player of that name, who joins at world 0 64 0 when first named. */
    public Player player(String name) {
        // Player is built with new in this stub. In Bukkit, Player is an interface whose objects
        // only the server creates.
        return players.computeIfAbsent(name, n -> new Player(n, new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0)));
    }

    /** Does what one typed line says; then one tick passes, or the seconds of a wait. */
    public void line(String line) {
        String[] words = line.trim().split(" ");
        String rest = line.trim().substring(words[0].length()).trim();
        int ticks = 1;
        if (words[0].equals("wait")) {
            ticks = 20 * Integer.parseInt(rest);
        } else if (rest.startsWith("/")) {
            Bukkit.dispatchCommand(words[0].equals("console") ? console : player(words[0]), rest.substring(1));
        } else {
            act(player(words[0]), words, rest.substring(words[1].length()).trim());
        }
        for (int i = 0; i < ticks; i++) {
            // Bukkit's scheduler interface has no tick method; in this stub the host drives time
            // itself, one call per tick.
            Bukkit.getScheduler().tick();
        }
    }

    private void act(Player player, String[] words, String text) {
        InventoryView view = player.getOpenInventory();
        switch (words[1]) {
            case "click":
                // This stub treats a null view as nothing open. In Bukkit, getOpenInventory does
                // not return null, since a player with nothing open still has their own inventory
                // view.
                if (view == null) {
                    System.out.println(player.getName() + " has no inventory open");
                    return;
                }
                int slot = Integer.parseInt(words[2]);
                ItemStack item = view.getTopInventory().getItem(slot);
                // This stub's event takes only the view and slot. Bukkit's constructor also takes
                // the slot type, click type and inventory action.
                InventoryClickEvent click = new InventoryClickEvent(view, slot);
                Bukkit.getPluginManager().callEvent(click);
                if (!click.isCancelled() && item != null) {
                    view.getTopInventory().setItem(slot, null);
                    System.out.println(player.getName() + " took " + item);
                }
                break;
            case "type":
                if (view == null || view.getTopInventory().getType() != InventoryType.ANVIL) {
                    System.out.println(player.getName() + " has no anvil open");
                    return;
                }
                Inventory anvil = view.getTopInventory();
                ItemStack result = anvil.getItem(0).clone();
                ItemMeta meta = result.getItemMeta();
                meta.setDisplayName(text);
                result.setItemMeta(meta);
                anvil.setItem(2, result);
                break;
            case "close":
                player.closeInventory();
                break;
            case "move":
                player.teleport(new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
                break;
            case "perm":
                player.addPermission(words[2]);
                break;
            case "op":
                player.setOp(true);
                break;
            default:
                System.out.println("Unknown line; see the README");
        }
    }

    /** Loads the plug-in jar named first, with the current folder as the server's, and reads lines until their end. */
    public static void main(String[] args) throws Exception {
        Host host = new Host(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Host.class.getClassLoader()), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.trim().isEmpty()) {
                    host.line(line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        host.plugin.setEnabled(false);
    }
}
