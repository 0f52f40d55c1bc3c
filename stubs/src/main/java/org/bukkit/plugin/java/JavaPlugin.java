package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Bukkit API's plug-in base class: the server hands in the description, data folder and commands. */
public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private boolean enabled;

	public final void init(PluginDescriptionFile description, File dataFolder, Map<String, PluginCommand> commands) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public final boolean isEnabled() { return enabled; }

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	/**
	 * Looks the name up exactly as given, unlike Bukkit, which lower-cases it and also tries the
	 * name prefixed with the plug-in's.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }

	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	/** Copies config.yml from the plug-in's jar into the data folder when the folder has none. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				getLogger().severe("Could not save config.yml: " + e);
			}
		}
	}
}
