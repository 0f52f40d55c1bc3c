/*
 * Contract that each /uffa subcommand implements so Main can register it with CommandHandler.
 */
package ro.renmetro.uFFA.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {

    public boolean onCommand(CommandSender commandSender, Command cmd, String s, String[] args);

}
