package ro.renmetro.uFFA.manager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands out one handle per YAML file in the plugin's data folder, such as kit.yml or spawn.yml.
 */
public class FileManager {

	private final JavaPlugin plugin;
	private final Map<String, Config> configs = new HashMap<String, Config>();

	public FileManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public Config getConfig(String name) {
		if (!configs.containsKey(name)) {
			// Handles are cached by name, so all callers share one loaded YAML; the name is a path
			// inside the data folder.
			configs.put(name, new Config(new File(plugin.getDataFolder(), name)));
		}
		return configs.get(name);
	}

	public class Config {

		private final File file;
		private YamlConfiguration config;

		Config(File file) {
			this.file = file;
		}

		// Loaded on first use, so the handle can be made before the file exists.
		public YamlConfiguration get() {
			if (config == null) {
				reload();
			}
			return config;
		}

		public void save() {
			// A failed save is only logged, so callers cannot tell it failed.
			try {
				get().save(file);
			} catch (IOException e) {
				plugin.getLogger().severe("Could not save " + file.getName() + ": " + e.getMessage());
			}
		}

		public void reload() {
			config = YamlConfiguration.loadConfiguration(file);
		}

		/**
		 * Loads the file first if needed, and returns this for chaining.
		 */
		public Config copyDefaults(boolean copy) {
			get().options().copyDefaults(copy);
			return this;
		}
	}
}
