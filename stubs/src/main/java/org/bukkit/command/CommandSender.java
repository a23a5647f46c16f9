// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.command;

/** As itself, the console: it has every permission and prints what it is told. */
public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(name + " message: " + message);
    }
}
