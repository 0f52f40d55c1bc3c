package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for the Bukkit API's entry point: hands each call to the server set here. */
public final class Bukkit {

	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * Each call replaces the server here, whereas Bukkit refuses a second one with an exception.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static int getMaxPlayers() { return server.getMaxPlayers(); }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
