package net.minecraft.server.v1_9_R1;

/** Stand-in, compile only: the v1_9_R1 server internal that NMS_v1_9_R1 names. */
public class PacketPlayOutTitle {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
	}
}
