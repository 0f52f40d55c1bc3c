/*
 * Sends titles and action-bar text on v1_8_R1 servers. It builds server packets and writes them to
 * the player's connection, which it reaches by casting the Bukkit player to CraftPlayer.
 */
package ro.renmetro.uFFA.nms;

import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.EnumTitleAction;
import net.minecraft.server.v1_8_R1.PacketPlayOutChat;
import net.minecraft.server.v1_8_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R1.PlayerConnection;

/**
 * Titles and the action bar on v1_8_R1 servers, sent as packets to the player's connection.
 */
public class NMS_v1_8_R1 implements NMS {

	@Override
	public void sendFullTitle(Player player, String title, String subtitle, Integer fadeIn, Integer stay, Integer fadeOut) {
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// The TIMES packet goes first so that its fade-in, stay and fade-out ticks apply to the
		// title and subtitle sent after it; its text component is null because only the timing
		// counts.
		connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
		// Each string is wrapped in a {"text": ...} JSON object, which the top-level
		// ChatSerializer.a parses.
		connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, ChatSerializer.a("{\"text\":\"" + title + "\"}"), fadeIn, stay, fadeOut));
		connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, ChatSerializer.a("{\"text\":\"" + subtitle + "\"}"), fadeIn, stay, fadeOut));
	}

	/**
	 * Chat type 2 puts the message above the hotbar instead of in the chat window.
	 */
	@Override
	public void sendActionBar(Player player, String message) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(ChatSerializer.a("{\"text\":\"" + message + "\"}"), (byte) 2));
	}
}
