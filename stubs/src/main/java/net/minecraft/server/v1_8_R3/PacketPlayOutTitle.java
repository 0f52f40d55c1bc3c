package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8.8 server's title packet. */
public class PacketPlayOutTitle {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent component;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.component = component;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	@Override
	public String toString() {
		return "title: " + action + " " + (action == EnumTitleAction.TIMES ? fadeIn + " " + stay + " " + fadeOut : component);
	}
}
