package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for the Bukkit API's player. */
public interface Player extends CommandSender {

	String getName();

	UUID getUniqueId();

	boolean isOnline();

	Location getLocation();

	World getWorld();

	PlayerInventory getInventory();

	Player getKiller();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void teleport(Location location);

	void setScoreboard(Scoreboard scoreboard);
}
