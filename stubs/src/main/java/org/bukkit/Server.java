package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for the Bukkit API's server. */
public interface Server {

	ConsoleCommandSender getConsoleSender();

	World getWorld(String name);

	Collection<? extends Player> getOnlinePlayers();

	int getMaxPlayers();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ScoreboardManager getScoreboardManager();
}
