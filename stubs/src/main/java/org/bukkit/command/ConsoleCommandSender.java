package org.bukkit.command;

/** Stand-in for the Bukkit API's console. */
public interface ConsoleCommandSender extends CommandSender {
}
