/*
 * Records the player's position, facing and world name in spawn.yml and saves the file. The
 * console is refused with Only-Players, and a player without uffa.setspawn gets NoPerms and a
 * sound. The values are written as six separate keys under Spawn, so the spawn can be rebuilt from
 * plain numbers and a world name.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;

public class SetspawnCMD implements CommandInterface{


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    
		if(!(sender instanceof Player)){
			String consolemsg = Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§");
			sender.sendMessage(Main.getInstance().getPrefix() + consolemsg);
			return true;
		}
    	
		if(!sender.hasPermission("uffa.setspawn")){
			
			 String noperms = Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§");
			 sender.sendMessage(Main.getInstance().getPrefix() + noperms);
			 ((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0F, 1.0F);
			 return true;
		}
		// x, y and z are stored as doubles and pitch and yaw as floats, exactly as Location
		// returns them.
		double x = ((Player) sender).getLocation().getX();
		double y = ((Player) sender).getLocation().getY();
		double z = ((Player) sender).getLocation().getZ();
		float pitch = ((Player) sender).getLocation().getPitch();
		float yaw = ((Player) sender).getLocation().getYaw();
		// The world is stored by name, so reading it back needs a loaded world with the same name.
		String world = ((Player) sender).getWorld().getName();
		
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.x", x);
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.y", y);
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.z", z);
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.pitch", pitch);
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.yaw", yaw);
		Main.getInstance().getFileManager().getConfig("spawn.yml").get().set("Spawn.world", world);
		// One save writes all six keys together; unlike setkit, the file is not reloaded
		// afterwards.
		Main.getInstance().getFileManager().getConfig("spawn.yml").save();	
		// The message key is the lower-case spawn-set, unlike the capitalised keys of the other
		// messages.
		String seted = Main.getInstance().getCfg().getConfig().getString("spawn-set").replace("&", "§");
		sender.sendMessage(Main.getInstance().getPrefix() + seted);
		((Player) sender).playSound(((Player) sender).getLocation(), Main.sound("FIREWORK_LAUNCH", "ENTITY_FIREWORK_LAUNCH"), 1.0F, 1.0F);
    		return true;
    	    
    	
    		
    	
    	
 }
}
