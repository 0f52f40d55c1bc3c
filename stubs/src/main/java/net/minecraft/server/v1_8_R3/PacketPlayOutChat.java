package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8.8 server's chat packet: type 2 is the action bar. */
public class PacketPlayOutChat {

	private final IChatBaseComponent component;
	private final byte type;

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		this.component = component;
		this.type = type;
	}

	@Override
	public String toString() { return (type == 2 ? "action bar: " : "chat: ") + component; }
}
