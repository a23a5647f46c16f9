// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();

    boolean isEnabled();
}
