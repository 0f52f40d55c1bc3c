/*
 * After the uffa.reload permission check, writes config.yml from the plugin jar if the file is
 * missing, reloads it through the config manager, and sends the Config-Reloaded message. A player
 * sender also hears a sound.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;

public class ReloadCMD implements CommandInterface{


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
    	
		if(!sender.hasPermission("uffa.reload")){
			
			 String noperms = Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§");
			 sender.sendMessage(Main.getInstance().getPrefix() + noperms);
			 ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0F, 1.0F);
			 return true;
		}
    	
    		// saveDefaultConfig does not overwrite an existing file, so edits are kept and only a
    		// deleted config is restored before the reload.
    		Main.getInstance().saveDefaultConfig();
    		Main.getInstance().getCfg().reloadConfig();
    		// The confirmation is read after the reload, so an edited message text shows at once.
    		String reloaded = Main.getInstance().getCfg().getConfig().getString("Config-Reloaded").replace("&", "§");
    		sender.sendMessage(Main.getInstance().getPrefix() + reloaded);
    		if (sender instanceof Player)
    			((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("FIREWORK_LARGE_BLAST", "ENTITY_FIREWORK_LARGE_BLAST"), 1.0F, 1.0F);
    		
    		return true;
    	    
    	
    		
    	
    	
 }
}
