/*
 * Starts the plugin when the server enables it. It prints a console banner, stores the static
 * instance, and picks a server-version adapter from the server package name. It then prepares the
 * config and the kit, spawn and database files, checks for updates, registers the /uffa
 * subcommands and the listener, and keeps only the configured worlds that are loaded. Last, it
 * connects to MySQL when the config says so. Other code reaches the shared state through
 * getInstance(): the config and file managers, the prefix, the build list, and the static nms and
 * mysql fields.
 */
package ro.renmetro.FreeForAll;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ro.renmetro.FreeForAll.commands.CommandHandler;
import ro.renmetro.FreeForAll.commands.sub.BuildCMD;
import ro.renmetro.FreeForAll.commands.sub.HelpCMD;
import ro.renmetro.FreeForAll.commands.sub.ReloadCMD;
import ro.renmetro.FreeForAll.commands.sub.SetkitCMD;
import ro.renmetro.FreeForAll.commands.sub.SetspawnCMD;
import ro.renmetro.FreeForAll.commands.sub.StatsCMD;
import ro.renmetro.FreeForAll.manager.ConfigManager;
import ro.renmetro.FreeForAll.manager.FileManager;
import ro.renmetro.FreeForAll.mysql.MySQL;
import ro.renmetro.FreeForAll.nms.NMS;
import ro.renmetro.FreeForAll.nms.NMS_v1_10_R1;
import ro.renmetro.FreeForAll.nms.NMS_v1_11_R1;
import ro.renmetro.FreeForAll.nms.NMS_v1_8_R1;
import ro.renmetro.FreeForAll.nms.NMS_v1_8_R2;
import ro.renmetro.FreeForAll.nms.NMS_v1_8_R3;
import ro.renmetro.FreeForAll.updater.Updater;

/**
 * 
 *		FreeForAll PvP Plugin
 */

public class Main extends JavaPlugin{
	
	/**
	 * Assigned by setInstance at the start of onEnable, so static callers get null until the
	 * plugin has been enabled.
	 */
	private static Main instance;
	/**
	 * Set by getServerVersion; it stays null on a server version with no case there, and that
	 * disables the plugin.
	 */
	public static NMS nms;
	public static String newVersion;
	public static boolean update =  false;
	
	FileManager fileManager = new FileManager(this);
	ConfigManager cfg = new ConfigManager();
	/**
	 * Names from the "worlds" config list that matched a loaded world when the plugin was enabled.
	 */
	List<String> worlds = new ArrayList<String>();
	static ArrayList<String> list = new ArrayList<>();
	/**
	 * Holds the players the build subcommand has toggled on; it is emptied only by toggling them
	 * off again.
	 */
	public ArrayList<Player> build = new ArrayList<>();
	/**
	 * Assigned only in ConnectMySQL, so it remains null when MySQL-Enabled is anything other than
	 * "true".
	 */
	public static MySQL mysql;
	

	
	public ConfigManager getCfg() {
		return cfg;
	}	
	
	public FileManager getFileManager() {	
		return fileManager;
	}
	/**
	 * Chat prefix already written with § colour codes, so it needs no translation before it is
	 * sent.
	 */
	private String prefix = "§8| §euFFA §8| §r";
	
	public static Main getInstance() {
		return instance;
	}
	
	public static void setInstance(Main MainAPI) {
		instance = MainAPI;
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	
	public void onEnable(){
		
		
		
		final ConsoleCommandSender cs = Bukkit.getServer().getConsoleSender();
		cs.sendMessage("§4-=-=-=-=-=-=-=-=-=-=-");
		cs.sendMessage("     §auFFA v0.4");
		cs.sendMessage("     §aby ExampleDev");
		cs.sendMessage("§4-=-=-=-=-=-=-=-=-=-=-");
		
		setInstance(this);
		// Picks the version adapter first; when the server package matches none of the listed
		// tags, the plugin is disabled and onEnable stops here.
		getServerVersion();
		if(nms == null) return;
		// The bundled config.yml is written out before cfg.setup loads it, so a fresh install has
		// a file to read.
		saveDefaultConfig();
		cfg.setup(this);
		// All three data files are prepared before register(), so the commands that read them find
		// them ready.
		fileManager.getConfig("kits.yml").copyDefaults(true).save();
		fileManager.getConfig("spawn.yml").copyDefaults(true).save();
		fileManager.getConfig("database.yml").copyDefaults(true).save();
		Updater.checkUpdates();
		register();
		
		// A world that is not loaded at enable time is logged and left out, e.g. a misspelled name
		// never reaches worlds.
		for(String world : getCfg().getConfig().getStringList("worlds")) {
			if(Bukkit.getWorld(world) == null) {
				getLogger().info("Invalid world in config: " + world);
				
			} else 
			worlds.add(world);
			
			
		}
	
		
		// A case-sensitive string compare: only the exact text true connects, and any other value
		// skips MySQL.
		if(getCfg().getConfig().getString("MySQL-Enabled").equals("true")){
    		
    		ConnectMySQL();
    		Bukkit.broadcastMessage(getInstance().prefix + "§aConnected to MySQL!");
    	} else {
    		
    		Bukkit.broadcastMessage(getInstance().prefix + "Not yet connected to MySQL!");
    	
    	}
		
    	if(getInstance().getCfg().getConfig().getBoolean("Scoreboard-Enabled")){
    		
    		
    	
    	
    }
    	
    
	}
	
	/**
	 * Reads host, database, user and password from database.yml, opens the connection, and creates
	 * the Stats table (UUID, KILLS, DEATHS) only if it is missing.
	 */
	public void ConnectMySQL() {
		
		String host = getFileManager().getConfig("database.yml").get().getString("host");
		String database = getFileManager().getConfig("database.yml").get().getString("database");
		String user = getFileManager().getConfig("database.yml").get().getString("user");
		String password = getFileManager().getConfig("database.yml").get().getString("password");
		
		mysql = new MySQL(host, database, user, password);
				
		mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), KILLS int, DEATHS int)");
		
	}
		

	/**
	 * Maps six subcommand names to their handlers, makes the handler the executor for /uffa, and
	 * registers the event listener with this plugin.
	 */
	public void register() {
		final CommandHandler handler = new CommandHandler();
		handler.register("help", new HelpCMD());
		handler.register("reload", new ReloadCMD());
		handler.register("setspawn", new SetspawnCMD());
		handler.register("setkit", new SetkitCMD());
		handler.register("build", new BuildCMD());
		handler.register("stats", new StatsCMD());
		
		getCommand("uffa").setExecutor(handler);
		final listeners listeners = new listeners(this);
		Bukkit.getPluginManager().registerEvents(listeners, this);
	}
	
	/**
	 * Replaces every & with §, even one that no colour code follows, e.g. "&aHi & bye" becomes
	 * "§aHi § bye".
	 */
	public static String Colors(String text){
		
		return text.replace("&", "§");
				
	}
	
	/**
	 * Takes the last segment of the server package, e.g. org.bukkit.craftbukkit.v1_8_R3 gives
	 * v1_8_R3, and matches it against the five supported tags.
	 */
	private void getServerVersion() {
		String version = Bukkit.getServer().getClass().getPackage().getName();
		version = version.substring(version.lastIndexOf('.') + 1);
		switch (version) {
			case "v1_8_R1":
				nms = new NMS_v1_8_R1();
				break;
			case "v1_8_R2":
				nms = new NMS_v1_8_R2();
				break;
			case "v1_8_R3":
				nms = new NMS_v1_8_R3();
				break;
			case "v1_10_R1":
				nms = new NMS_v1_10_R1();
				break;
			case "v1_11_R1":
				nms = new NMS_v1_11_R1();
				break;
		}

		if (nms == null) {
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
	}

}
