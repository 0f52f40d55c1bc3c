package org.bukkit;

/** Stand-in for the Bukkit API's chat colours. */
public enum ChatColor {
	RESET;

	@Override
	public String toString() { return "§r"; }

	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(code + "(?=[0-9a-fA-Fk-oK-OrR])", "§");
	}
}
