package ro.renmetro.uFFA.commands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /uffa: runs the sub-command named by the first argument, or help when there is none
 * or it is unknown.
 */
public class CommandHandler implements CommandExecutor {

	private final Map<String, CommandInterface> commands = new HashMap<String, CommandInterface>();

	public void register(String name, CommandInterface command) {
		commands.put(name, command);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
		// "help" must be registered, since both a missing and an unknown sub-command go to it.
		if (args.length == 0 || !commands.containsKey(args[0])) {
			commands.get("help").onCommand(cs, cmd, s, args);
		} else {
			// args[0] still holds the sub-command's own name.
			commands.get(args[0]).onCommand(cs, cmd, s, args);
		}
		// Returning true keeps Bukkit from printing the usage line.
		return true;
	}
}
