package cz.obdedex.Warps.Utils;

import cz.obdedex.Warps.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin data folder, exposed through the public ymlConfig field, which
 * callers read and edit directly.
 */
public class ConfigFile {

    private File ymlFile;
    public FileConfiguration ymlConfig;


    /**
     * Loads name.yml and saves it straight away, so the file exists on disk even on first start. A
     * missing file loads as an empty configuration.
     */
    public ConfigFile(String name, Main plugin){
        ymlFile = new File(plugin.getDataFolder() + "/" + name + ".yml");
        ymlConfig = YamlConfiguration.loadConfiguration(ymlFile);
        saveConfig();
    }
    /**
     * An IOException is only printed, so callers get no signal that the write failed.
     */
    public void saveConfig() {
        try {
            ymlConfig.save(ymlFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keys already in the file keep their values. Only missing keys get the empty-string default.
     */
    public void data(){
        ymlConfig.addDefault("warps", "");
        ymlConfig.addDefault("homes", "");
        ymlConfig.options().copyDefaults(true);
        saveConfig();
    }
    /**
     * Replaces ymlConfig with a new object read from disk. Defaults added earlier are not carried
     * over, and anyone holding the old object keeps the old values, so always read through the
     * field.
     */
    public void reloadConfig(){
        ymlConfig = YamlConfiguration.loadConfiguration(ymlFile);
    }
    /**
     * Texts use & colour codes and %name% placeholders. A default is written only for a key absent
     * from the file, so edited messages survive restarts. Renaming a key here leaves the old key
     * in the file and adds the new one beside it.
     */
    public void messages(){
        ymlConfig.addDefault("NotPlayer", "&cOnly players can do that");
        ymlConfig.addDefault("NoPermissions", "&cYou don't have permissions");

        ymlConfig.addDefault("Commands.EditHome.Usage", "&cUse &l/edithome <home>");
        ymlConfig.addDefault("Commands.EditHome.NoHome", "&cYou don't have that home");

        ymlConfig.addDefault("Commands.Home.Usage", "&cUse &l/home <home>");
        ymlConfig.addDefault("Commands.Home.NoHome", "&cYou don't have this home");
        ymlConfig.addDefault("Commands.Home.NoHomes", "&cYou don't have any homes");
        ymlConfig.addDefault("Commands.Home.Cooldown", "&cPlease wait &l%cooldown% &r&cseconds");
        ymlConfig.addDefault("Commands.Home.OngoingTeleportation", "&cOngoing teleportation already");

        ymlConfig.addDefault("Commands.RemoveHome.Usage", "&cUse &l/removehome <home>");
        ymlConfig.addDefault("Commands.RemoveHome.NoHome", "&cYou don't have this home");
        ymlConfig.addDefault("Commands.RemoveHome.Successful", "&aHome successfully removed");

        ymlConfig.addDefault("Commands.SetHome.LimitReached", "&cYou can only have &l%limit% &r&chomes");
        ymlConfig.addDefault("Commands.SetHome.Usage", "&cUse &l/sethome <home>");
        ymlConfig.addDefault("Commands.SetHome.HomeAlreadyExists", "&eThis home already exists");
        ymlConfig.addDefault("Commands.SetHome.Successful", "&aHome &l%home% &r&asuccessfully created");

        ymlConfig.addDefault("Commands.TpCancel.Usage", "&cUse &l/tpcancel");
        ymlConfig.addDefault("Commands.TpCancel.NoOngoingTeleportation", "&cNo ongoing teleportation");
        ymlConfig.addDefault("Commands.TpCancel.Successful", "&aTeleportation cancelled");


        ymlConfig.addDefault("Commands.RemoveSpawn.Usage", "&cUse &l/removespawn");
        ymlConfig.addDefault("Commands.RemoveSpawn.Successful", "&aSpawn successfully removed");

        ymlConfig.addDefault("Commands.SetSpawn.Usage", "&cUse &l/setspawn");
        ymlConfig.addDefault("Commands.SetSpawn.Successful", "&aSpawn successfully created");

        ymlConfig.addDefault("Commands.Spawn.Usage", "&cUse &l/setspawn");
        ymlConfig.addDefault("Commands.Spawn.NoSpawn", "&cSpawn doesn't exist");
        ymlConfig.addDefault("Commands.Spawn.OngoingTeleportation", "&cOngoing teleportation already");
        ymlConfig.addDefault("Commands.Spawn.Cooldown", "&cPlease wait &l%cooldown% &r&cseconds");

        ymlConfig.addDefault("Commands.EditWarp.Usage", "&cUse &l/editwarp <warp>");
        ymlConfig.addDefault("Commands.EditWarp.NoWarp", "&cThis warp doesn't exist");

        ymlConfig.addDefault("Commands.RemoveWarp.Usage", "&cUse &l/removewarp <warp>");
        ymlConfig.addDefault("Commands.RemoveWarp.NoWarp", "&cThis warp doesn't exist");
        ymlConfig.addDefault("Commands.RemoveWarp.Successful", "&aWarp successfully removed");

        ymlConfig.addDefault("Commands.SetWarp.Usage", "&cUse &l/setwarp <warp>");
        ymlConfig.addDefault("Commands.SetWarp.WarpAlreadyExists", "&eThis warp already exist");
        ymlConfig.addDefault("Commands.SetWarp.Successful", "&aWarp successfully created");


        ymlConfig.addDefault("Commands.Warp.Usage", "&cUse &l/warp");
        ymlConfig.addDefault("Commands.Warp.NoWarps", "&cNo warps exist");
        ymlConfig.addDefault("Commands.Warp.NoWarp", "&cThis warp doesn't exist");
        ymlConfig.addDefault("Commands.Warp.OngoingTeleportation", "&cOngoing teleportation already");
        ymlConfig.addDefault("Commands.Warp.Cooldown", "&cPlease wait &l%cooldown% &r&cseconds");

        ymlConfig.addDefault("Commands.WarpsReload.Usage", "&cUse &l/warpsreload");
        ymlConfig.addDefault("Commands.WarpsReload.Successful", "&9&l[Warps] &r&aConfig files successfully reloaded");

        ymlConfig.addDefault("GUI.Next", "&cNext");
        ymlConfig.addDefault("GUI.Back", "&cBack");

        ymlConfig.addDefault("GUI.Warps.Title", "&f&lWarps &r&8page: &f&l%page%");
        // The lore list is set only when the path is absent, so a list edited in the file is never
        // overwritten.
        if(!ymlConfig.contains("GUI.Warps.WarpLore")) {
            List<String> warpLore = new ArrayList<>();
            warpLore.add(" ");
            warpLore.add("&fx: &9&l%x%");
            warpLore.add("&fy: &9&l%y%");
            warpLore.add("&fz: &9&l%z%");
            warpLore.add("&cworld: &l%world%");
            ymlConfig.set("GUI.Warps.WarpLore", warpLore);
        }
        ymlConfig.addDefault("GUI.Warps.OngoingTeleportation", "&cOngoing teleportation already");
        ymlConfig.addDefault("GUI.Warps.Cooldown", "&cPlease wait &l%cooldown% &r&cseconds");
        ymlConfig.addDefault("GUI.Warps.NeedsPermission", "&4Needs permission");

        ymlConfig.addDefault("GUI.Homes.Title", "&f&lHomes &r&8page: &f&l%page%");
        if(!ymlConfig.contains("GUI.Homes.HomeLore")) {
            List<String> homeLore = new ArrayList<>();
            homeLore.add(" ");
            homeLore.add("&fx: &9&l%x%");
            homeLore.add("&fy: &9&l%y%");
            homeLore.add("&fz: &9&l%z%");
            homeLore.add("&cworld: &l%world%");
            ymlConfig.set("GUI.Homes.HomeLore", homeLore);
        }
        ymlConfig.addDefault("GUI.Homes.OngoingTeleportation", "&cOngoing teleportation already");
        ymlConfig.addDefault("GUI.Homes.Cooldown", "&cPlease wait &l%cooldown% &r&cseconds");

        ymlConfig.addDefault("GUI.Icons.Title", "&f&lIcons &r&8page: &f&l%page%");
        ymlConfig.addDefault("GUI.Icons.Search", "&f&lSearch...");
        ymlConfig.addDefault("GUI.Icons.SearchText", "Search...");
        ymlConfig.addDefault("GUI.Icons.NoWarp", "&cThis warp doesn't exist");
        ymlConfig.addDefault("GUI.Icons.IconChanged", "&aIcon successfully changed");

        ymlConfig.addDefault("GUI.EditingWarp.Title", "&f&lEditing warp: &r&8%warp%");
        ymlConfig.addDefault("GUI.EditingWarp.ChangeIcon", "&f&lChange icon");
        ymlConfig.addDefault("GUI.EditingWarp.Rename", "&f&lRename warp");
        ymlConfig.addDefault("GUI.EditingWarp.Remove", "&c&lRemove warp");
        ymlConfig.addDefault("GUI.EditingWarp.WarpRemoved", "&aWarp successfully removed");
        ymlConfig.addDefault("GUI.EditingWarp.NoWarp", "&cThis warp doesn't exist");
        ymlConfig.addDefault("GUI.EditingWarp.Spaces", "&cName can't contain spaces or dots");
        ymlConfig.addDefault("GUI.EditingWarp.AlreadyNamedThatWay", "&eWarp is already named that way");
        ymlConfig.addDefault("GUI.EditingWarp.WarpAlreadyExists", "&cThis warp already exists");
        ymlConfig.addDefault("GUI.EditingWarp.WarpRenamed", "&aWarp successfully renamed");
        ymlConfig.addDefault("GUI.EditingWarp.NeedsPermissionON", "&a&lNeeds permission ON");
        ymlConfig.addDefault("GUI.EditingWarp.NeedsPermissionOFF", "&c&lNeeds permission OFF");

        ymlConfig.addDefault("GUI.EditingHome.Title", "&f&lEditing home: &r&8%home%");
        ymlConfig.addDefault("GUI.EditingHome.Rename", "&f&lRename home");
        ymlConfig.addDefault("GUI.EditingHome.Remove", "&c&lRemove home");
        ymlConfig.addDefault("GUI.EditingHome.HomeRemoved", "&aHome successfully removed");
        ymlConfig.addDefault("GUI.EditingHome.Spaces", "&cName can't contain spaces or dots");
        ymlConfig.addDefault("GUI.EditingHome.AlreadyNamedThatWay", "&eHome is already named that way");
        ymlConfig.addDefault("GUI.EditingHome.HomeAlreadyExists", "&cYou already have this home");
        ymlConfig.addDefault("GUI.EditingHome.HomeRenamed", "&aHome successfully renamed");


        // Without copyDefaults(true) the addDefault values would only be returned by getters and
        // never written to the file on save.
        ymlConfig.options().copyDefaults(true);
        saveConfig();
    }
    /**
     * Stores Sound enum constant names, which Teleport passes to Sound.valueOf. A name the running
     * server does not know makes that call throw. Names are chosen from the server version only
     * when a key is first written, so after moving the server to another version the old names
     * stay in the file.
     */
    public void sounds(){

        //Sound names of 1.8, of 1.9 to 1.12, and of 1.13 and later
        boolean from1_9to1_12 = Bukkit.getVersion().matches(".*\\(MC: 1\\.(9|1[0-2])[.)].*");
        // from1_9to1_12 is true for e.g. "(MC: 1.9.4)" or "(MC: 1.12.2)" and false for "(MC:
        // 1.13.2)" or "(MC: 1.19)". Any version that is neither 1.8 nor 1.9 to 1.12 gets the 1.13
        // and later names.
        if(!Bukkit.getVersion().contains("(MC: 1.8") && !from1_9to1_12){
            ymlConfig.addDefault("Teleportation.Countdown", "BLOCK_NOTE_BLOCK_PLING");
        }else {
            ymlConfig.addDefault("Teleportation.Countdown", from1_9to1_12 ? "BLOCK_NOTE_PLING" : "NOTE_PLING");
        }
        if(!Bukkit.getVersion().contains("(MC: 1.8") && !from1_9to1_12){
            ymlConfig.addDefault("Teleportation.Teleport", "ENTITY_ENDERMAN_TELEPORT");
        }else {
            ymlConfig.addDefault("Teleportation.Teleport", from1_9to1_12 ? "ENTITY_ENDERMEN_TELEPORT" : "ENDERMAN_TELEPORT");
        }
        // Only 1.8 uses the older names here. 1.9 and later share the same ones.
        if(!Bukkit.getVersion().contains("(MC: 1.8")){
            ymlConfig.addDefault("Error", "ENTITY_ITEM_BREAK");
        }else{
            ymlConfig.addDefault("Error", "ITEM_BREAK");
        }
        if(!Bukkit.getVersion().contains("(MC: 1.8")){
            ymlConfig.addDefault("Click", "UI_BUTTON_CLICK");
        }else{
            ymlConfig.addDefault("Click", "CLICK");
        }
        if(!Bukkit.getVersion().contains("(MC: 1.8")){
            ymlConfig.addDefault("Successful", "ENTITY_PLAYER_LEVELUP");
        }else{
            ymlConfig.addDefault("Successful", "LEVEL_UP");
        }
        if(!Bukkit.getVersion().contains("(MC: 1.8")){
            ymlConfig.addDefault("Renamed", "BLOCK_ANVIL_USE");
        }else{
            ymlConfig.addDefault("Renamed", "ANVIL_USE");
        }
        if(Bukkit.getVersion().contains("(MC: 1.8")){
            ymlConfig.addDefault("Pling", "NOTE_PLING");
        }else{
            if(!from1_9to1_12){
                ymlConfig.addDefault("Pling", "BLOCK_NOTE_BLOCK_PLING");
            }else{
                ymlConfig.addDefault("Pling", "BLOCK_NOTE_PLING");
            }
        }

        ymlConfig.options().copyDefaults(true);
        saveConfig();
    }
}
