/*
 * Saves the calling player's inventory and armor as the default kit in kit.yml. Console senders
 * get Only-Players. Players without uffa.setkit get NoPerms and an anvil sound, and a successful
 * save plays a firework sound and sends Kit-Created.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;

public class SetKitCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
			
        if(!(cs instanceof Player)){
        	cs.sendMessage(Main.getInstance().getCfg().getConfig().getString("Only-Players").replace("&","§").replace("%prefix%", Main.getInstance().getPrefix()));
            return true;
        }

        if (!cs.hasPermission("uffa.setkit")) {
            cs.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§"));
            ((Player) cs).playSound(((Player) cs).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0f, 1.0f);
            return true;
        }

        Player p = (Player) cs;
        // The whole item array, empty slots included, is written under default-kit.items, and the
        // armor array under default-kit.armor.
        Main.getInstance().getFileManager().getConfig("kit.yml").get().set("default-kit.items", p.getInventory().getContents());
        Main.getInstance().getFileManager().getConfig("kit.yml").get().set("default-kit.armor", p.getInventory().getArmorContents());
        // The file is saved to disk first and then re-read, so the loaded copy matches what was
        // written.
        Main.getInstance().getFileManager().getConfig("kit.yml").save();
        Main.getInstance().getFileManager().getConfig("kit.yml").reload();
        p.playSound(p.getLocation(), Main.sound("FIREWORK_LAUNCH", "ENTITY_FIREWORK_LAUNCH"), 1.0f, 1.0f);
        cs.sendMessage(Main.getInstance().getPrefix()+Main.getInstance().getCfg().getConfig().getString("Kit-Created").replace("&", "§"));
        return false;
	}

}
