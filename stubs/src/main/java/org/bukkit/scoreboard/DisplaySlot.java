package org.bukkit.scoreboard;

/** Stand-in for the Bukkit API's scoreboard slots. */
public enum DisplaySlot {
	/**
	 * Bukkit also has other slots, such as the player list.
	 */
	SIDEBAR
}
