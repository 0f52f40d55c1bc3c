/*
 * Shows a player their stats when MySQL-Enabled is "true". It fetches kills and deaths by UUID
 * string, works out a kill/death ratio, and sends each Stats-Format line with its placeholders
 * filled and & colour codes translated. With MySQL off, the player gets a fixed message instead.
 */
package ro.renmetro.FreeForAll.commands.sub;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.FreeForAll.commands.CommandInterface;
import ro.renmetro.uFFA.mysql.SQLStats;

public class StatsCMD implements CommandInterface{


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    		if(!(sender instanceof Player)) {
    		
    			String consolemsg = Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§");
    			sender.sendMessage(Main.getInstance().getPrefix() + consolemsg);
    			return true;
    	}
			if (Main.getInstance().getCfg().getConfig().getString("MySQL-Enabled").equals("true")) {
						
				Player p = ((Player) sender);
				
				int deaths = SQLStats.getDeaths(p.getUniqueId().toString());
				int kills = SQLStats.getKills(p.getUniqueId().toString());
				// Floating-point division, e.g. 10 kills and 4 deaths give 2.5; 1 kill and 3
				// deaths give 0.3333333333333333, with no rounding.
				double KD = (double)kills/deaths;
				String kd = Double.valueOf(KD).toString();
				// Zero deaths give Infinity (5/0) or NaN (0/0), and both are shown as 0.
				kd = kd.replace("Infinity", "0").replace("NaN", "0");
				
				for(String stats : Main.getInstance().getCfg().getConfig().getStringList("Stats-Format")) {
				 
					// These placeholders use %name%, while the scoreboard uses {name}.
					stats = stats.replace("%kills%", String.valueOf(kills));
					stats = stats.replace("%deaths%", String.valueOf(deaths));
					stats = stats.replace("%kd%", kd);
				
					stats = ChatColor.translateAlternateColorCodes('&', stats);
					sender.sendMessage(stats);
				}
				
				return true;
				
			} else {
				
			
				sender.sendMessage(Main.getInstance().getPrefix() + "This is not because MySQL is disabled!");
				return true;
			}
			
		
	}
}
