package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's block events that a player causes and a plug-in may cancel. */
public abstract class BlockEvent extends Event {

	private final Player player;
	private boolean cancelled;

	protected BlockEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
