/*
 * Reloads config.yml through ConfigManager, writes the default config if absent, and re-reads
 * kit.yml, then reports Config-Reloaded. Console senders skip the permission check and hear
 * nothing. Players need uffa.reload and get an anvil sound on refusal or a firework sound on
 * success.
 */
package ro.renmetro.uFFA.commands.sub;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.commands.CommandInterface;

public class ReloadCommand implements CommandInterface {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String s, String[] arg) {
        // A console has no location for a sound, so this path repeats the reload steps on their
        // own and returns.
        if (!(cs instanceof Player)) {
            Main.getInstance().getCfg().reloadConfig();
            Main.getInstance().saveDefaultConfig();
            Main.getInstance().getFileManager().getConfig("kit.yml").reload();

            // The message is read after the reload, so an edited Config-Reloaded or Prefix text
            // shows at once.
            String reloaded = Main.getInstance().getCfg().getConfig().getString("Config-Reloaded").replace("&", "§");
            cs.sendMessage(Main.getInstance().getPrefix() + reloaded);
            return true;
        }

        if (!cs.hasPermission("uffa.reload")) {
            cs.sendMessage(Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString("NoPerms").replace("&", "§"));
            ((Player) cs).playSound(((Player) cs).getLocation(), Main.sound("ANVIL_LAND", "BLOCK_ANVIL_LAND"), 1.0f, 1.0f);
            return true;
        }
        // Config is reloaded before kit.yml and before any message is built, so the prefix and
        // texts come from the new file.
        Main.getInstance().getCfg().reloadConfig();
        Main.getInstance().saveDefaultConfig();
        Main.getInstance().getFileManager().getConfig("kit.yml").reload();

        String reloaded = Main.getInstance().getCfg().getConfig().getString("Config-Reloaded").replace("&", "§");
        cs.sendMessage(Main.getInstance().getPrefix() + reloaded);
        ((Player) cs).playSound(((Player) cs).getLocation(), Main.sound("FIREWORK_LARGE_BLAST", "ENTITY_FIREWORK_LARGE_BLAST"), 1.0f, 1.0f);
		return false;
	}

}
