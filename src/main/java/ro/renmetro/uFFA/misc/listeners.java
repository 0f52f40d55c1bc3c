/*
 * Enforces the free-for-all arena rules through Bukkit event handlers, each of which first calls
 * inArena, so a player in any world whose name is not in Main.getWorlds() is left alone. Join and
 * respawn send the player to the spawn that SpawnManager reads from spawn.yml and refill the
 * inventory from kit.yml. A death adds one death to the victim and, if a player made the kill, one
 * kill to the killer through SQLStats. Block breaks and places are cancelled unless the player is
 * in Main's build collection.
 */
package ro.renmetro.uFFA.misc;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

import ro.renmetro.FreeForAll.SBoard;
import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.manager.SpawnManager;
import ro.renmetro.uFFA.mysql.SQLStats;

/**
 * Arena rules, applied only in the worlds kept in Main.getWorlds(): spawn and kit on join and
 * respawn, kills and deaths counted, and no block changes outside build mode.
 */
public class listeners implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (!inArena(p)) {
			return;
		}
		Location spawn = SpawnManager.getSpawn();
		if (spawn != null) {
			p.teleport(spawn);
		}
		giveKit(p);
		SBoard.refreshPlayerScoreboard(p);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if (!inArena(e.getPlayer())) {
			return;
		}
		Location spawn = SpawnManager.getSpawn();
		if (spawn != null) {
			// The respawn point is set on the event rather than by teleporting, because the server
			// places the player after the handlers have run.
			e.setRespawnLocation(spawn);
		}
		giveKit(e.getPlayer());
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if (!inArena(p)) {
			return;
		}
		// The death counts even when getKiller() is null, as with a fall, so deaths can outnumber
		// kills.
		SQLStats.addDeaths(p.getUniqueId().toString(), 1, p.getName());
		Player killer = p.getKiller();
		if (killer != null) {
			SQLStats.addKills(killer.getUniqueId().toString(), 1, killer.getName());
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Cancelling needs both conditions, so block changes outside the arena worlds stay allowed
		// whether or not build is on.
		if (inArena(e.getPlayer()) && !Main.getInstance().build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (inArena(e.getPlayer()) && !Main.getInstance().build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	private boolean inArena(Player p) {
		return Main.getInstance().getWorlds().contains(p.getWorld().getName());
	}

	// Replaces the inventory with the kit that /uffa setkit saved; nothing happens while there is none.
	private void giveKit(Player p) {
		YamlConfiguration kit = Main.getInstance().getFileManager().getConfig("kit.yml").get();
		List<?> items = (List<?>) kit.get("default-kit.items");
		// A null list means no kit has been saved to default-kit.items yet.
		if (items == null) {
			return;
		}
		// setContents replaces every slot, so nothing the player held before survives; saved null
		// slots become empty slots.
		p.getInventory().setContents(items.toArray(new ItemStack[0]));
		p.getInventory().setArmorContents(((List<?>) kit.get("default-kit.armor")).toArray(new ItemStack[0]));
	}
}
