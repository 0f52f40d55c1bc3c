/*
 * Contract for /uffa subcommands, taking the same arguments as Bukkit's CommandExecutor.onCommand.
 */
package ro.renmetro.FreeForAll.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {


    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
