// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
