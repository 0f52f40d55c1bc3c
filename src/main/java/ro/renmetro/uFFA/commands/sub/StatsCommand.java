/*
 * Shows the calling player's kills, deaths and K/D from SQLStats, filling each line of
 * Stats-Format and playing an orb sound. When MySQL is disabled it sends MySQL-Disabled with an
 * anvil sound instead. Console senders get Only-Players.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;
import ro.renmetro.uFFA.mysql.SQLStats;

public class StatsCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s,
			String[] args) {
        if(!(cs instanceof Player)){
            cs.sendMessage(Main.getInstance().getCfg().getConfig().getString("Prefix").replace("&", "§") + Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&", "§"));
            return true;
        }
        Player p = (Player) cs;

        // Here the value must equal "true" exactly, while Main only checks that it contains
        // "true".
        if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
            int kills = SQLStats.getKills(p.getUniqueId().toString());
            int deaths = SQLStats.getDeaths(p.getUniqueId().toString());

            // The cast makes this floating division: 10 kills and 4 deaths give 2.5, and zero
            // deaths gives Infinity or NaN rather than an exception.
            double KD = (double) kills / deaths;

            String kd = Double.valueOf(KD).toString();
            // Example: 5 kills and 0 deaths give "Infinity", and 0 and 0 give "NaN"; both print as
            // "0", while 1 and 3 print "0.3333333333333333".
            kd = kd.replace("Infinity", "0").replace("NaN", "0");

            for (String s1 : Main.getInstance().getCfg().getConfig().getStringList("Stats-Format")) {
                // Each format line gets & codes converted and %kills%, %deaths% and %kd% replaced,
                // then is sent as its own message.
                String replaced = s1.replace("&", "§").replace("%kills%", String.valueOf(kills)).replace("%deaths%", String.valueOf(deaths)).replace("%kd%", kd);
                p.sendMessage(replaced);
            }
            p.playSound(p.getLocation(), Main.sound("ORB_PICKUP", "ENTITY_EXPERIENCE_ORB_PICKUP"), 1.0f, 1.0f);

        } else {
            p.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("MySQL-Disabled").replace("&", "§"));
            p.playSound(p.getLocation(), Main.sound("ANVIL_BREAK", "BLOCK_ANVIL_BREAK"), 1.0f, 1.0f);
        }
		return false;
	}

}
