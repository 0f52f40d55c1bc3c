/*
 * Switches a player in or out of the shared build list. The console gets the Only-Players message.
 * Players without uffa.build get the NoPerms message and a sound. Otherwise membership flips, and
 * the player gets a chat message, an optional action bar and a sound. Each config message has &
 * turned into § and the plugin prefix put in front.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;

public class BuildCMD implements CommandInterface{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		// The console is turned away first because every later step casts the sender to Player.
		if(!(sender instanceof Player)){
			String consolemsg = Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§");
			sender.sendMessage(Main.getInstance().getPrefix() + consolemsg);
			return true;
		}
		
		if(!sender.hasPermission("uffa.build")){
			 String noperms = Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§");
			 sender.sendMessage(Main.getInstance().getPrefix() + noperms);
			 ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0F, 1.0F);
			 return true;
		}
		
		Player p = (Player) sender;
		
		// The toggle depends only on current membership: a first call adds the player, a second
		// call removes them.
		if(!Main.getInstance().build.contains(p)) {
			
			 Main.getInstance().build.add(p);
			 
			 p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("Build-ON").replace("&", "§"));
			 // The action bar is sent through the version adapter, and only when Actionbar-Enabled
			 // is true.
			 if(Main.getInstance().getCfg().getConfig().getBoolean("Actionbar-Enabled"))
					Main.getInstance().nms.sendActionBar(p,Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("ActionBar-build-on").replace("&", "§"));
			 
			 p.playSound(p.getLocation(), Main.sound("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"), 1.0F, 1.0F);
			 			 
		} else {
			
			Main.getInstance().build.remove(p);
			 
			p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("Build-OFF").replace("&", "§"));
			if(Main.getInstance().getCfg().getConfig().getBoolean("Actionbar-Enabled"))
				Main.getInstance().nms.sendActionBar(p,Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("ActionBar-build-off").replace("&", "§"));
		
		p.playSound(p.getLocation(), Main.sound("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"), 1.0F, 1.0F);
		
		
			
	}
		
		// Both toggle branches end here with false, while the refusals above return true.
		return false;
}
}
