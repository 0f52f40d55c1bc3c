/*
 * Tests the plugin end to end. Each test enables it with start(), drives it with console lines
 * through run() and advances the scheduler with ticks(). Assertions check the text captured from
 * System.out or the messages logged to the uFFA logger. Before each test the three YAML files are
 * deleted, so every test begins from the defaults; config() then edits config.yml before start()
 * so enable reads the change. MySQL tests also open their own JDBC connection to read the table
 * directly.
 */
package ro.renmetro.uFFA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** Runs uFFA on the stand-in server, from plugin.yml, with the console lines the README lists; MySQL tests use the database .ci/run sets up. */
class UFFATest {

	/**
	 * The path is relative to the working directory, and it is the folder whose YAML files clean()
	 * deletes.
	 */
	static final File DATA = new File("plugins/uFFA");
	static final String DB = "jdbc:mysql://localhost:3306/uffa";
	/**
	 * Kept so that restore() can put the real System.out back after each test.
	 */
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final List<String> logged = new ArrayList<>();
	final Logger logger = Logger.getLogger("uFFA");
	/**
	 * Records only each message's text, so tests can look for exact lines such as "Invalid world
	 * in config: nether".
	 */
	final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) { logged.add(record.getMessage()); }

		@Override
		public void flush() {}

		@Override
		public void close() {}
	};
	CraftServer server;

	@BeforeEach
	void clean() throws Exception {
		for (String name : new String[] {"config.yml", "kit.yml", "spawn.yml"}) {
			new File(DATA, name).delete();
		}
		// Autoflush makes each printed line land in out at once, and UTF-8 lets output() decode
		// the § colour codes the same way.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		logger.addHandler(handler);
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		logger.removeHandler(handler);
	}

	/** Starts the server with the plug-in and gives what the console showed. */
	String start() throws Exception {
		// Resetting first leaves only the enable output. A test can call start() again after
		// config() to enable once more with new settings.
		out.reset();
		server = new CraftServer();
		return output();
	}

	/** Runs console lines and gives what they printed. */
	String run(String... lines) throws UnsupportedEncodingException {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output();
	}

	/**
	 * Calls tick() once per requested tick and returns everything printed meanwhile; for example,
	 * ticks(60) gathers a full run of sidebar refreshes.
	 */
	String ticks(int ticks) throws UnsupportedEncodingException {
		out.reset();
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
		}
		return output();
	}

	String output() throws UnsupportedEncodingException { return out.toString("UTF-8"); }

	/** Sets keys in the data folder's config.yml, written from the jar's copy when missing. */
	static void config(Object... pairs) throws Exception {
		File file = new File(DATA, "config.yml");
		// When config.yml is missing, the copy in classes/config.yml is the base, so keys not
		// given keep their defaults. Pairs alternate key and value: config("worlds", list) sets
		// one key.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file.exists() ? file : new File("classes/config.yml"));
		for (int i = 0; i < pairs.length; i += 2) {
			config.set((String) pairs[i], pairs[i + 1]);
		}
		config.save(file);
	}

	/** Turns MySQL on with the test database, emptied. */
	static void mysql() throws Exception {
		config("MySQL.Enable", true, "MySQL.database", "uffa", "MySQL.user", "uffa", "MySQL.password", "uffa");
		try (Connection db = DriverManager.getConnection(DB, "uffa", "uffa"); Statement statement = db.createStatement()) {
			// Dropping the table gives every MySQL test zero rows; the table is made again on
			// enable, as enableWithMySQLCreatesTheTable expects.
			statement.executeUpdate("DROP TABLE IF EXISTS uFFA");
		}
	}

	static String text(String key) {
		// Builds the expected message the way the plugin shows it: the prefix plus the configured
		// text with & turned into §. It reads Main's live config, so it works only after start().
		return Main.getInstance().getPrefix() + Main.getInstance().getCfg().getConfig().getString(key).replace("&", "§");
	}

	@Test
	void enableWritesFilesAndKeepsOnlyKnownWorlds() throws Exception {
		String console = start();
		assertTrue(new File(DATA, "config.yml").isFile() && new File(DATA, "kit.yml").isFile());
		assertTrue(console.contains("[uFFA] Loading support for v1_8_R3"), console);
		assertTrue(console.contains("Not yet connected to MySQL!"), console);
		// A console sender is turned away, because every sub-command here needs a player.
		assertTrue(run("/uffa").contains("Only players"));

		config("worlds", Arrays.asList("world", "nether"));
		start();
		// Only "world" is expected to exist, so "nether" is dropped from the list and reported in
		// the log.
		assertEquals(Arrays.asList("world"), Main.getInstance().getWorlds());
		assertTrue(logged.contains("Invalid world in config: nether"), logged.toString());
	}

	@Test
	void helpNeedsPermissionAndAPlayer() throws Exception {
		start();
		String help = run("join Steve", "op Steve", "Steve /uffa help");
		assertTrue(help.contains("[Steve] " + Main.getInstance().getPrefix() + "§fv0.6") && help.contains("[Steve] §e/uffa stats"), help);
		// Alex is not op, so help answers with NoPerms.
		assertTrue(run("join Alex", "Alex /uffa help").contains("[Alex] " + text("NoPerms")));
		assertTrue(run("/uffa help").contains("§cOnly players"));
	}

	@Test
	void reloadReadsTheChangedConfig() throws Exception {
		start();
		// The file changes after enable, and /uffa reload must pick it up without another start().
		config("Config-Reloaded", "&bReloaded again");
		assertTrue(run("/uffa reload").contains("§bReloaded again"));
		config("Config-Reloaded", "&bAnd again");
		assertTrue(run("join Steve", "op Steve", "Steve /uffa reload").contains("[Steve] " + Main.getInstance().getPrefix() + "§bAnd again"));
	}

	@Test
	void setspawnStoresThePositionForJoinAndRespawn() throws Exception {
		start();
		String set = run("join Steve", "op Steve", "move Steve 5 70 -3", "Steve /uffa setspawn");
		assertTrue(set.contains("[Steve] " + text("spawn-set")) && set.contains("[Steve] sound: FIREWORK_LAUNCH"), set);
		YamlConfiguration spawn = YamlConfiguration.loadConfiguration(new File(DATA, "spawn.yml"));
		assertEquals(Arrays.asList(5.0, 70.0, -3.0, "world"), Arrays.asList(spawn.get("Spawn.x"), spawn.get("Spawn.y"), spawn.get("Spawn.z"), spawn.get("Spawn.world")));
		assertTrue(run("join Alex").contains("[Alex] teleported to 5.0, 70.0, -3.0 in world"));
		// Alex is moved away first, so the respawn line can show only the saved spawn and not
		// Alex's own position.
		assertTrue(run("move Alex 0 0 0", "kill Steve Alex").contains("[Alex] respawned at 5.0, 70.0, -3.0 in world"));
	}

	@Test
	void setkitIsGivenOnRespawn() throws Exception {
		start();
		// Before any setkit, a respawn leaves the inventory empty.
		assertTrue(run("join Alex", "kill Alex Alex", "inv Alex").contains("[Alex] inventory: [], armour []"));
		run("join Steve", "op Steve", "give Steve DIAMOND_SWORD 1", "give Steve ARROW 32");
		// Armour is set directly on Steve's inventory, because no console line here gives armour.
		Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals("Steve")).findFirst().get().getInventory()
				.setArmorContents(new ItemStack[] {new ItemStack("IRON_BOOTS", 1)});
		assertTrue(run("Steve /uffa setkit").contains("[Steve] " + text("Kit-Created")));
		YamlConfiguration kit = YamlConfiguration.loadConfiguration(new File(DATA, "kit.yml"));
		// Empty slots are saved as null, so only the first three entries are compared. The armour
		// list has four slots with the boots first.
		assertEquals("[DIAMOND_SWORD x1, ARROW x32, null]", ((List<?>) kit.get("default-kit.items")).subList(0, 3).toString());
		assertEquals("[IRON_BOOTS x1, null, null, null]", kit.get("default-kit.armor").toString());
		// "kill <killer> <victim>" form: Alex dies and respawns with Steve's saved kit; the
		// printed inventory leaves out empty slots.
		assertTrue(run("kill Steve Alex", "inv Alex").contains("[Alex] inventory: [DIAMOND_SWORD x1, ARROW x32], armour [IRON_BOOTS x1]"));
	}

	@Test
	void buildTogglesAndGuardsBlocksInTheArena() throws Exception {
		start();
		// Build starts off even for an op.
		assertTrue(run("join Steve", "op Steve", "break Steve").contains("[Steve] break cancelled"));
		String on = run("Steve /uffa build", "break Steve", "place Steve");
		assertTrue(on.contains("[Steve] " + text("Build-ON")) && on.contains("[Steve] action bar: {\"text\":\"" + text("ActionBar-build-on") + "\"}"), on);
		assertTrue(on.contains("[Steve] break allowed") && on.contains("[Steve] place allowed"), on);
		String off = run("Steve /uffa build", "place Steve");
		assertTrue(off.contains("[Steve] " + text("Build-OFF")) && off.contains("[Steve] action bar: {\"text\":\"" + text("ActionBar-build-off") + "\"}"), off);
		assertTrue(off.contains("[Steve] place cancelled"), off);
		// Turning build off must not fall through to the help text.
		assertFalse(off.contains("/uffa help"), off);
		// In lobby, a world outside the arena list, breaking is allowed while build is off.
		assertTrue(run("move Steve 0 64 0 lobby", "break Steve").contains("[Steve] break allowed"));
	}

	@Test
	void joiningPlayerGetsTheSidebar() throws Exception {
		start();
		run("join Steve", "join Alex");
		// The sidebar line shows up only once the scheduler has ticked; Online counts the 2 joined
		// players.
		assertTrue(ticks(1).contains("[Alex] sidebar: §e§luFFA [§r, §7Kills: §a0, §7Deaths: §c0, §7Online: §e2/20]"));
		// Alex left and Steve joined again: only the new Steve's board follows the count.
		run("quit Alex", "quit Steve", "join Steve", "join Bob", "join Carl");
		String shown = ticks(60);
		// Splitting around the marker gives one more piece than there are matches, so a length of
		// 2 means exactly one Steve sidebar line in 60 ticks.
		assertEquals(2, shown.split("\\[Steve\\] sidebar").length, shown);
		assertFalse(shown.contains("[Alex]"), shown);
	}

	@Test
	void noOrUnknownSubcommandShowsHelp() throws Exception {
		start();
		run("join Steve", "op Steve");
		assertTrue(run("Steve /uffa").contains("[Steve] §e/uffa help §8- §fHelp command."));
		// "jump" is not a registered name, so CommandHandler shows help.
		assertTrue(run("Steve /uffa jump").contains("[Steve] §e/uffa help §8- §fHelp command."));
	}

	@Test
	void enableWithMySQLCreatesTheTable() throws Exception {
		mysql();
		start();
		try (Connection db = DriverManager.getConnection(DB, "uffa", "uffa")) {
			// next() is true only when the uffa catalog has a table named uFFA.
			assertTrue(db.getMetaData().getTables("uffa", null, "uFFA", null).next());
		}
	}

	@Test
	void killsAndDeathsAreCounted() throws Exception {
		mysql();
		start();
		run("join Steve", "join Alex", "kill Steve Alex", "kill Steve Alex");
		try (Connection db = DriverManager.getConnection(DB, "uffa", "uffa"); Statement statement = db.createStatement()) {
			ResultSet rows = statement.executeQuery("SELECT NAME, KILLS, DEATHS FROM uFFA ORDER BY NAME");
			List<String> stats = new ArrayList<>();
			while (rows.next()) {
				stats.add(rows.getString(1) + " " + rows.getInt(2) + " " + rows.getInt(3));
			}
			// Steve killed Alex twice, giving Steve 2 kills and Alex 2 deaths; ORDER BY NAME fixes
			// the row order.
			assertEquals(Arrays.asList("Alex 0 2", "Steve 2 0"), stats);
		}
	}

	@Test
	void statsShowsKillsDeathsAndKD() throws Exception {
		mysql();
		start();
		String stats = run("join Steve", "join Alex", "join Bob", "op Steve", "kill Steve Alex", "kill Steve Alex", "kill Alex Steve", "Steve /uffa stats");
		// Steve has 2 kills and 1 death, so K/D is 2 / 1 = 2.0.
		assertTrue(stats.contains("[Steve] §7Kills: §a2") && stats.contains("[Steve] §7Deaths: §c1") && stats.contains("[Steve] §7K/D: §e2.0"), stats);
		// Bob ends with one kill and no deaths, and the expected K/D line begins with §e0.
		assertTrue(run("kill Bob Alex", "Bob /uffa stats").contains("[Bob] §7K/D: §e0"));
		assertTrue(run("/uffa stats").contains("§cOnly players"));

		// Enabling again with MySQL off makes stats answer with MySQL-Disabled.
		config("MySQL.Enable", false);
		start();
		assertTrue(run("join Steve", "Steve /uffa stats").contains("[Steve] " + text("MySQL-Disabled")));
	}

	@Test
	void sidebarShowsStatsFromMySQL() throws Exception {
		mysql();
		start();
		run("join Steve", "join Alex", "kill Steve Alex");
		assertTrue(ticks(1).contains("[Steve] sidebar: §e§luFFA [§r, §7Kills: §a1, §7Deaths: §c0"));
		// output() reads the same buffer that ticks(1) filled, because nothing reset it in
		// between.
		assertTrue(output().contains("[Alex] sidebar: §e§luFFA [§r, §7Kills: §a0, §7Deaths: §c1"));
	}

	@Test
	void updateCheckComparesTheAnsweredVersion() throws Exception {
		// Port 0 takes any free port. The one-element answer array lets the handler's reply change
		// partway through the test.
		HttpServer updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] answer = {"0.6"};
		updates.createContext("/api/general.php", exchange -> {
			byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
		// These proxy properties route plain HTTP requests to the local server, so the update
		// check gets this answer whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(updates.getAddress().getPort()));
		try {
			// The flag is static and outlives a restart, so it is cleared before the first
			// start().
			Main.update = false;
			start();
			ticks(30);
			// The answer 0.6 matches the running v0.6, so no update is flagged even after 30
			// ticks.
			assertFalse(Main.update);
			answer[0] = "v0.7 beta";
			start();
			ticks(29);
			assertFalse(Main.update);
			ticks(1);
			// The flag is not set after 29 ticks but is set on the 30th, and the answer v0.7 beta
			// is expected to be stored as 0.7.
			assertTrue(Main.update);
			assertEquals("0.7", Main.newVersion);
			assertTrue(logged.contains("There is a nev version available!"), logged.toString());
		} finally {
			// Cleared in finally so that later tests do not send their HTTP through the closed
			// local server.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			updates.stop(0);
		}
	}
}
