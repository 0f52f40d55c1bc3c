package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's block break event. */
public class BlockBreakEvent extends BlockEvent {

	public BlockBreakEvent(Player player) { super(player); }
}
