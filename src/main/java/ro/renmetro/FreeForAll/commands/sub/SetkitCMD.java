/*
 * Stores a player's inventory and armour as the default kit in kits.yml. It saves and reloads the
 * file, clears the player's inventory, and confirms with a sound and a message. Only players with
 * uffa.setkit get past the checks.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;

public class SetkitCMD implements CommandInterface{


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		
		
		if(!(sender instanceof Player)){
			String consolemsg = Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§");
			sender.sendMessage(Main.getInstance().getPrefix() + consolemsg);
		return true;
		}
		
		if(!sender.hasPermission("uffa.setkit")){
			
			 String noperms = Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§");
			 sender.sendMessage(Main.getInstance().getPrefix() + noperms);
			 ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0F, 1.0F);
			 return true;
		}
		
		
		// Items and armour go into two separate arrays under default-kit, replacing any kit stored
		// there before.
		Main.getInstance().getFileManager().getConfig("kits.yml").get().set("default-kit.items", ((Player) sender).getInventory().getContents());
		
		Main.getInstance().getFileManager().getConfig("kits.yml").get().set("default-kit.armor", ((Player) sender).getInventory().getArmorContents());
		
		// The file is saved before it is reloaded, so the reload reads back what was just written.
		Main.getInstance().getFileManager().getConfig("kits.yml").save();
		Main.getInstance().getFileManager().getConfig("kits.yml").reload();
		
		((Player) sender).getInventory().clear();
		
        // The inventory is already cleared at this point, so the player keeps no copy of the kit
        // items.
        String created = Main.getInstance().getCfg().getConfig().getString("Kit-Created").replace("&", "§");
        ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("FIREWORK_LAUNCH", "ENTITY_FIREWORK_LAUNCH"), 1.0F, 1.0F);
		sender.sendMessage(Main.getInstance().getPrefix() + created);
		
		
		// A stored kit ends with false, while both refusals return true.
		return false;
	
}
}
