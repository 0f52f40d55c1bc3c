package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8.8 server's player entity. */
public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) { this.playerConnection = playerConnection; }
}
