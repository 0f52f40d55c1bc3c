package ro.renmetro.uFFA.manager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ro.renmetro.FreeForAll.commands.sub.SetspawnCMD;
import ro.renmetro.uFFA.Main;

/**
 * Keeps the arena spawn under Spawn in spawn.yml.
 */
public class SpawnManager {

	// SetspawnCMD already stores x, y, z, pitch, yaw and the world name, saves, and sends spawn-set
	// with the FIREWORK_LAUNCH sound.
	public static void setSpawn(Player p) {
		// Runs as if p had typed /uffa setspawn, with a null Command.
		new SetspawnCMD().onCommand(p, null, "uffa", new String[] {"setspawn"});
	}

	// Null until a spawn has been set.
	public static Location getSpawn() {
		YamlConfiguration spawn = Main.getInstance().getFileManager().getConfig("spawn.yml").get();
		// Spawn.world marks a set spawn; a missing number reads as 0.
		if (spawn.getString("Spawn.world") == null) {
			return null;
		}
		// Location takes yaw before pitch; a world that is not loaded gives a null world.
		return new Location(Bukkit.getWorld(spawn.getString("Spawn.world")), spawn.getDouble("Spawn.x"), spawn.getDouble("Spawn.y"), spawn.getDouble("Spawn.z"), (float) spawn.getDouble("Spawn.yaw"), (float) spawn.getDouble("Spawn.pitch"));
	}
}
