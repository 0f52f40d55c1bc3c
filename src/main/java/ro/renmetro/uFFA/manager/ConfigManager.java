package ro.renmetro.uFFA.manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds config.yml from the plugin's data folder.
 */
public class ConfigManager {

	private File file;
	private YamlConfiguration config;

	// Writes the default config.yml from the jar when the data folder has none, then loads it.
	public void setup(JavaPlugin plugin) {
		file = new File(plugin.getDataFolder(), "config.yml");
		plugin.saveDefaultConfig();
		reloadConfig();
	}

	/**
	 * Null until setup has run.
	 */
	public YamlConfiguration getConfig() {return config;}

	public void reloadConfig() {
		// Replaces the object, so one fetched earlier from getConfig keeps the old values.
		config = YamlConfiguration.loadConfiguration(file);
	}
}
