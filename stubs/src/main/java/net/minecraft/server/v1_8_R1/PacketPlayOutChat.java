package net.minecraft.server.v1_8_R1;

/** Stand-in, compile only: the v1_8_R1 server internal that NMS_v1_8_R1 names. */
public class PacketPlayOutChat {

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
	}
}
