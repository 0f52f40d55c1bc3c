/*
 * Shows a player holding uffa.help the plugin version and a fixed list of subcommands, then plays
 * a note sound. Console senders get the Only-Players message, and players without the permission
 * get NoPerms.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;

public class HelpCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
        if(!(cs instanceof Player)){
        	cs.sendMessage(Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&","§").replace("%prefix%", Main.getInstance().getPrefix()));
            return true;
        }

        if(!cs.hasPermission("uffa.help")){
        	cs.sendMessage(Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§"));
            return true;
        }
     
        // The version comes from the plugin description (plugin.yml), the same value the update
        // check compares.
        cs.sendMessage(Main.getInstance().getPrefix()+"§fv" +Main.getInstance().getDescription().getVersion());
        // This list is fixed text kept apart from the names registered in Main.registerCommands,
        // so changes there need matching lines here.
        cs.sendMessage("§e/uffa help §8- §fHelp command.");
        cs.sendMessage("§e/uffa reload §8- §fReload config file.");
        cs.sendMessage("§e/uffa setspawn §8- §fSets spawn.");
        cs.sendMessage("§e/uffa setkit §8- §fSets kit.");
        cs.sendMessage("§e/uffa stats §8- §fView your stats.");
        ((Player)cs).playSound(((Player)cs).getLocation(), Main.sound("NOTE_STICKS", "BLOCK_NOTE_HAT"), 1.0f, 1.0f);
        return false;
	}
}
