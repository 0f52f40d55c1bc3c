/*
 * Toggles build mode for the calling player through Main's shared build list. Console senders and
 * players without uffa.build get a configured message. Otherwise the player is added or removed,
 * told Build-ON or Build-OFF, optionally shown an action bar through the version-specific nms
 * helper, and played a level-up sound.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;

public class BuildCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
        if(!(cs instanceof Player)){
        	// Only-Players may contain %prefix%, which is replaced in place, whereas other
        	// messages have the prefix prepended.
        	cs.sendMessage(Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&","§").replace("%prefix%", Main.getInstance().getPrefix()));
            return true;
        }

        if(!cs.hasPermission("uffa.build")){
        	cs.sendMessage(Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§"));
            return true;
        }
        Player p = (Player) cs;

        // Membership in the list is the only state, so a second call undoes the first: absent
        // means enable, present means disable.
        if(!Main.getInstance().build.contains(p)){
        	Main.getInstance().build.add(p);
        	p.sendMessage(Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("Build-ON").replace("&","§"));
        	// Action bars go through the nms helper picked at enable, and only when
        	// Actionbar-Enabled is true.
        	if(Main.getInstance().getCfg().getConfig().getBoolean("Actionbar-Enabled")){
        		Main.getInstance().nms.sendActionBar(p, Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("ActionBar-build-on").replace("&","§"));
			}
        	p.playSound(p.getLocation(), Main.sound("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"), 1.0f, 1.0f);
        }else{
        	Main.getInstance().build.remove(p);
        	p.sendMessage(Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("Build-OFF").replace("&","§"));
        	if(Main.getInstance().getCfg().getConfig().getBoolean("Actionbar-Enabled")){
				Main.getInstance().nms.sendActionBar(p, Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("ActionBar-build-off").replace("&","§"));
			}
        	p.playSound(p.getLocation(), Main.sound("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"), 1.0f, 1.0f);
        }
		return false;
	}
}
