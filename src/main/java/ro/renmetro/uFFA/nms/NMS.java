/*
 * Defines the version-specific operations for sending titles and action-bar messages to a player.
 */
package ro.renmetro.uFFA.nms;

import org.bukkit.entity.Player;

public interface NMS {
	void sendFullTitle(Player player, String title, String subtitle, Integer fadeIn, Integer stay, Integer fadeOut);
	
	void sendActionBar(Player player, String message);
}
