package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

/** Stand-in for the 1.8.8 server's player: prints what reaches the player as "[name] ...". */
public class CraftPlayer implements Player {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private String sidebar = "";
	public Location location;
	public Player killer;
	public boolean op;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void show(String text) { System.out.println("[" + name + "] " + text); }

	public EntityPlayer getHandle() { return handle; }

	@Override
	public String getName() { return name; }

	@Override
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

	/** Online while a player of this name is on the server, as on the 1.8 server. */
	@Override
	public boolean isOnline() { return Bukkit.getOnlinePlayers().stream().anyMatch(player -> player.getName().equals(name)); }

	@Override
	public Location getLocation() { return location; }

	@Override
	public World getWorld() { return location.getWorld(); }

	@Override
	public PlayerInventory getInventory() { return inventory; }

	@Override
	public Player getKiller() { return killer; }

	/**
	 * Any permission is granted exactly when op is set; Bukkit also consults permission
	 * attachments and each permission's default.
	 */
	@Override
	public boolean hasPermission(String permission) { return op; }

	@Override
	public void sendMessage(String message) { show(message); }

	/**
	 * Location, volume and pitch are ignored; only the sound's name is printed.
	 */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound: " + sound); }

	@Override
	public void teleport(Location location) {
		this.location = location;
		show("teleported to " + location);
	}

	/** Shows the sidebar when its text differs from the last one shown. */
	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		if (!scoreboard.toString().equals(sidebar)) {
			sidebar = scoreboard.toString();
			show("sidebar: " + sidebar);
		}
	}
}
