package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's join event. */
public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) { super(player); }
}
