/*
 * Lets a player with uffa.setspawn set the spawn by handing themselves to SpawnManager.setSpawn.
 * Console senders get Only-Players and other players get NoPerms, each after the raw Prefix.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;
import ro.renmetro.uFFA.manager.SpawnManager;

public class SetSpawnCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
        if(!(cs instanceof Player)){
            // Prefix and message are both read straight from config with & codes converted,
            // instead of going through Main.getPrefix.
            cs.sendMessage(Main.getInstance().getCfg().getConfig().getString("Prefix").replace("&", "§") + Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§"));
            return true;
        }
        Player p = (Player) cs;
        if(!p.hasPermission("uffa.setspawn")){
            p.sendMessage(Main.getInstance().getCfg().getConfig().getString("Prefix").replace("&", "§") + Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§"));
            return true;
        }
        // SpawnManager receives the player object itself, not a location taken here.
        SpawnManager.setSpawn(p);
		return false;
	}

}
