package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Stand-in for the 1.8.8 server's connection to a player: shows each packet sent. */
public class PlayerConnection {

	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) { this.player = player; }

	public void sendPacket(Object packet) { player.show(packet.toString()); }
}
