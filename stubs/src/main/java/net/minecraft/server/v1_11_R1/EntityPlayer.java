package net.minecraft.server.v1_11_R1;

/** Stand-in, compile only: the v1_11_R1 server internal that NMS_v1_11_R1 names. */
public abstract class EntityPlayer {

	public PlayerConnection playerConnection;
}
