package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit 1.8.8 server (package v1_8_R3): loads the plug-in that plugin.yml on the
 * class path names, holds one world and the online players, and runs console lines (see the README).
 */
public class CraftServer implements Server {

	private final World world = new World("world");
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) { System.out.println(message); }

		@Override
		public boolean hasPermission(String permission) { return true; }
	};
	private final JavaPlugin plugin;

	public CraftServer() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		for (Map.Entry<?, ?> command : ((Map<?, ?>) description.get("commands")).entrySet()) {
			commands.put((String) command.getKey(), new PluginCommand((String) ((Map<?, ?>) command.getValue()).get("usage")));
		}
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(name, (String) description.get("version")), new File("plugins", name), commands);
		plugin.setEnabled(true);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() { return console; }

	@Override
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	@Override
	public Collection<CraftPlayer> getOnlinePlayers() { return players.values(); }

	/**
	 * Fixed at 20 here, where Bukkit reads the limit from the server's settings.
	 */
	@Override
	public int getMaxPlayers() { return 20; }

	@Override
	public PluginManager getPluginManager() { return pluginManager; }

	@Override
	public BukkitScheduler getScheduler() { return scheduler; }

	@Override
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (commands.containsKey(words[0])) {
			commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	/** Runs one console line: a console or player command, or a player's join, quit, move, death or block change. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		CraftPlayer player = players.get(w.length > 1 ? w[1] : "");
		switch (line.startsWith("/") ? "/" : w[0]) {
		case "/":
			dispatchCommand(console, line.substring(1));
			break;
		case "join":
			player = new CraftPlayer(w[1], new Location(world, 0, 64, 0));
			players.put(w[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			// No quit event is fired here, unlike the real server, which calls PlayerQuitEvent.
			players.remove(w[1]);
			break;
		case "op":
			player.op = true;
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(w[2], Integer.parseInt(w[3])));
			break;
		case "inv":
			player.show("inventory: " + player.getInventory());
			break;
		case "move":
			World to = w.length > 5 && getWorld(w[5]) == null ? new World(w[5]) : world;
			player.location = new Location(to, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			break;
		case "kill":
			CraftPlayer victim = players.get(w[2]);
			victim.killer = player;
			pluginManager.callEvent(new PlayerDeathEvent(victim));
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(victim, new Location(world, 0, 64, 0));
			pluginManager.callEvent(respawn);
			victim.location = respawn.getRespawnLocation();
			victim.show("respawned at " + victim.location);
			break;
		case "break":
		case "place":
			BlockEvent block = w[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player);
			pluginManager.callEvent(block);
			player.show(w[0] + (block.isCancelled() ? " cancelled" : " allowed"));
			break;
		default:
			dispatchCommand(players.get(w[0]), line.substring(line.indexOf('/') + 1));
		}
	}

	/** Loads the plug-in, then runs standard input a line at a time, a tick each line or 50 ms, until "stop" or its end. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in, "UTF-8");
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// A tick runs after each line or each empty 50 ms poll, so a burst of queued lines ticks
		// faster than the real server's 20 ticks a second.
		for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); server.scheduler.tick()) {
			if (line != null && !line.trim().isEmpty()) {
				System.out.println("> " + line);
				try {
					server.run(line);
				} catch (RuntimeException e) {
					System.out.println("Could not run \"" + line + "\": " + e);
				}
			}
		}
		server.pluginManager.disablePlugin(server.plugin);
	}
}
