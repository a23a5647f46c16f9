// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player of the host: prints a line for each thing that the player sees or hears. */
public class Player extends CommandSender {

    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private Location location;
    private InventoryView view;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    /** The offline-mode UUID of the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String name) {
        // An operator holds every permission here and others only the exact names added, unlike
        // Bukkit, which also applies each registered permission's default and its children.
        return op || permissions.contains(name);
    }

    /** Players never leave the host. */
    public boolean isOnline() {
        return true;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        // Always succeeds, unlike Bukkit, whose teleport can return false.
        this.location = location.clone();
        System.out.println(getName() + " teleport: " + location);
        return true;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        System.out.println(getName() + " title: " + title + " | " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(getName() + " sound: " + sound);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        System.out.println(getName() + " effect: " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        System.out.println(getName() + " effect removed: " + type);
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(this, inventory);
        System.out.println(getName() + " inventory: " + view.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println(getName() + "   " + slot + " " + inventory.getItem(slot));
            }
        }
        return view;
    }

    public void closeInventory() {
        InventoryView left = view;
        if (left != null) {
            view = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(left));
        }
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }
}
