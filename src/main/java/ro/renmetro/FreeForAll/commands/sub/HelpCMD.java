/*
 * Sends the plugin version and a fixed list of /uffa subcommands to a sender with uffa.help, then
 * plays a sound if the sender is a player. The list names five subcommands; build is not among
 * them.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;

public class HelpCMD implements CommandInterface{


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
		if(!sender.hasPermission("uffa.help")){
			
			 // This command reads NoPerms from config.yml through the file manager, while the
			 // other subcommands read it through getCfg().
			 String noperms = Main.getInstance().getFileManager().getConfig("config.yml").get().getString("NoPerms").replace("&", "§");
			 sender.sendMessage(Main.getInstance().getPrefix() + noperms);
			 ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0F, 1.0F);
			 return true;
		}
    	
    		sender.sendMessage(Main.getInstance().getPrefix() + "§f" + "v" + Main.getInstance().getDescription().getVersion());
    		sender.sendMessage("§e/uffa help §8- §fHelp command.");
    		sender.sendMessage("§e/uffa reload §8- §fReload config file.");
    		sender.sendMessage("§e/uffa setspawn §8- §fSets spawn.");
    		sender.sendMessage("§e/uffa setkit §8- §fSets kit.");
    		sender.sendMessage("§e/uffa stats §8- §fView your stats.");
    		// The sound is played only for players, since the console has no location.
    		if (sender instanceof Player)
    			((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("NOTE_STICKS", "BLOCK_NOTE_HAT"), 1.0F, 1.0F);
    		
    		return true;
    	    
    	
    		
    	
    	
 }
}
