/*
 * Starts the free-for-all plugin. onEnable first picks a version-specific NMS helper from the
 * server's package name and stops if none fits. It then schedules an update check, loads config
 * and kit.yml, registers the /uffa subcommands, and keeps only configured worlds that are loaded.
 * Last, it registers listeners and, when config enables it, opens MySQL and creates the stats
 * table. Commands reach the shared state (config, file manager, nms, the build list, sql) through
 * the static instance set at the start of onEnable.
 */
package ro.renmetro.uFFA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ro.renmetro.uFFA.commands.CommandHandler;
import ro.renmetro.uFFA.commands.sub.BuildCommand;
import ro.renmetro.uFFA.commands.sub.HelpCommand;
import ro.renmetro.uFFA.commands.sub.ReloadCommand;
import ro.renmetro.uFFA.commands.sub.SetKitCommand;
import ro.renmetro.uFFA.commands.sub.SetSpawnCommand;
import ro.renmetro.uFFA.commands.sub.StatsCommand;
import ro.renmetro.uFFA.manager.ConfigManager;
import ro.renmetro.uFFA.manager.FileManager;
import ro.renmetro.uFFA.misc.listeners;
import ro.renmetro.uFFA.mysql.MySQL;
import ro.renmetro.uFFA.nms.NMS;
import ro.renmetro.uFFA.nms.NMS_v1_10_R1;
import ro.renmetro.uFFA.nms.NMS_v1_11_R1;
import ro.renmetro.uFFA.nms.NMS_v1_8_R1;
import ro.renmetro.uFFA.nms.NMS_v1_8_R2;
import ro.renmetro.uFFA.nms.NMS_v1_8_R3;
import ro.renmetro.uFFA.nms.NMS_v1_9_R1;
import ro.renmetro.uFFA.nms.NMS_v1_9_R2;

public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable; getInstance returns null before that, and both the delayed
	 * update task and every subcommand read it.
	 */
	private static Main instance;
	/**
	 * Filled once in onEnable with only those configured world names that exist on the server at
	 * that moment.
	 */
	public List<String> worlds = new ArrayList<String>();
	static ArrayList<String> names = new ArrayList<String>();
	/**
	 * Players currently in build mode, toggled by BuildCommand through contains, add and remove on
	 * this list.
	 */
	public ArrayList<Player> build = new ArrayList<Player>();
	ConfigManager cfg = new ConfigManager();
	FileManager fileManager = new FileManager(this);
	/**
	 * Stays null when the server's package version matches no case, which makes onEnable return
	 * early.
	 */
	public NMS nms;
	ConsoleCommandSender cs = Bukkit.getServer().getConsoleSender();
	/**
	 * Assigned only in ConnectMySQL, so getMySQL returns null when MySQL is not enabled in config.
	 */
	public MySQL sql;

    /**
     * Set together with update by the scheduled check when the fetched version text differs from
     * the plugin.yml version.
     */
    public static String newVersion;
    public static boolean update = false;
	
    @Override
    public void onEnable() {
    	cs.sendMessage("§a+-------------------------------+");
    	cs.sendMessage("§a|           uFFA 0.6            |");
    	cs.sendMessage("§a|          by ExampleDev        |");
    	cs.sendMessage("§a+-------------------------------+");
    	setInstance(this);
    	// Runs before config setup so nms is chosen first; if nothing matches, the plugin is
    	// disabled and onEnable stops here.
    	getServerVersion();
    	if(nms==null) return;
    	// The check only schedules a task here, and that task reads getInstance, so setInstance
    	// must have run first.
    	checkUpdates();
    	cfg.setup(this);
    	saveDefaultConfig();
    	registerCommands();
    	// Makes sure kit.yml exists with its defaults saved before SetKitCommand or ReloadCommand
    	// touch it.
    	fileManager.getConfig("kit.yml").copyDefaults(true).save();
    	// Example: worlds [world, arena] with only "world" loaded logs "Invalid world in config:
    	// arena" and leaves worlds = [world].
    	for(String world : getCfg().getConfig().getStringList("worlds")){
    		if(Bukkit.getWorld(world)==null){
    			getLogger().info("Invalid world in config: "+world);
    		}else{
    			worlds.add(world);
    		}
    	}

    	Bukkit.getPluginManager().registerEvents(new listeners(), this);
        // The value is read as text and accepted when it contains "true", so both a boolean true
        // and the string "true" pass.
        if(cfg.getConfig().getString("MySQL.Enable").contains("true")) {
				
	            ConnectMySQL();
	     
        } else {
            cs.sendMessage(getPrefix() + "§7Not yet connected to MySQL!");
        }
    }
    
    public static Main getInstance() {return instance;}
    public static void setInstance(Main i) {instance = i;}
    public List<String> getWorlds(){return worlds;}
    public ConfigManager getCfg() {return cfg;}
    public FileManager getFileManager() {return fileManager;}
    /**
     * Example: a Prefix of "&a[FFA] " becomes "§a[FFA] ", the section-sign color form the client
     * renders.
     */
    public String getPrefix(){return cfg.getConfig().getString("Prefix").replace("&","§");}
    /**
     * Sounds were renamed in 1.9 (LEVEL_UP became ENTITY_PLAYER_LEVELUP); gives the first of the
     * names that the running server knows.
     */
    public static Sound sound(String... names) {
    	// Names are tried in the order given; valueOf throws for a name this server lacks, so the
    	// loop moves on to the next one.
    	for(String name : names) {
    		try {
    			return Sound.valueOf(name);
    		} catch(IllegalArgumentException e) {
    			// not a sound of this server version
    		}
    	}
    	// Reached when no given name exists on this server; callers pass the result straight to
    	// playSound.
    	return null;
    }
    
    /**
     * Reads the four connection settings from config, builds the MySQL wrapper, then creates the
     * uFFA table with UUID, NAME, KILLS and DEATHS columns unless it already exists.
     */
    private void ConnectMySQL() {
    	
    	String host = cfg.getConfig().getString("MySQL.host");
    	String database = cfg.getConfig().getString("MySQL.database");
    	String user = cfg.getConfig().getString("MySQL.user");
    	String password = cfg.getConfig().getString("MySQL.password");
    	
    	sql = new MySQL(host, database, user, password);
    	
			sql.update("CREATE TABLE IF NOT EXISTS uFFA"
				      + "(UUID varchar(64), " + "NAME VARCHAR(16), "
				      + "KILLS int, " + "DEATHS int)");
	}
    
    /**
     * One handler serves /uffa and dispatches by the registered name; getCommand returns null
     * unless plugin.yml declares uffa.
     */
    private void registerCommands(){
    	CommandHandler handler = new CommandHandler();
    	handler.register("setspawn", new SetSpawnCommand());
    	handler.register("build", new BuildCommand());
    	handler.register("setkit", new SetKitCommand());
    	handler.register("help", new HelpCommand());
    	handler.register("stats", new StatsCommand());
    	handler.register("reload", new ReloadCommand());
    	getCommand("uffa").setExecutor(handler);
    }
    
    /**
     * Runs 30 ticks after enable. It POSTs the form body, reads the first reply line, strips
     * letters and spaces, and compares the result with the plugin.yml version, so "0.7 beta"
     * becomes "0.7".
     */
    private static void checkUpdates(){
        Bukkit.getScheduler().runTaskLater(getInstance(), new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection checkUpdate = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
                    checkUpdate.setDoOutput(true);
                    checkUpdate.setRequestMethod("POST");
                    checkUpdate.getOutputStream().write("key=YOUR_API_KEY&resource=45875".getBytes());
                    String old = getInstance().getDescription().getVersion();
                    String newV = new BufferedReader(new InputStreamReader(checkUpdate.getInputStream())).readLine().replaceAll("[a-zA-Z ]", "");
                    // Any textual mismatch sets update and newVersion; the versions are not
                    // compared numerically.
                    if (!newV.equalsIgnoreCase(old)) {
                        update = true;
                        newVersion = newV;
                        getInstance().getLogger().info("There is a nev version available!");
                        getInstance().getLogger().info("["+newVersion+"] www.spigotmc.org/resources/45875/");
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }, 30L);
    }
    // Picks the NMS implementation for the server's package version; disables the plugin if none matches.
    private void getServerVersion() {
		String version = Bukkit.getServer().getClass().getPackage().getName();
		// Example: the server class package org.bukkit.craftbukkit.v1_8_R3 yields "v1_8_R3".
		version = version.substring(version.lastIndexOf('.') + 1);
		switch (version){
		case "v1_8_R1":
			nms = new NMS_v1_8_R1();
			cs.sendMessage("[uFFA] Loading support for v1_8_R1");
			break;
		case "v1_8_R2":
			nms = new NMS_v1_8_R2();
			cs.sendMessage("[uFFA] Loading support for v1_8_R2");
			break;
		case "v1_8_R3":
			nms = new NMS_v1_8_R3();
			cs.sendMessage("[uFFA] Loading support for v1_8_R3");
			break;
		case "v1_9_R1":
			nms = new NMS_v1_9_R1();
			cs.sendMessage("[uFFA] Loading support for v1_9_R1");
			break;
		case "v1_9_R2":
			nms = new NMS_v1_9_R2();
			cs.sendMessage("[uFFA] Loading support for v1_9_R2");
			break;
		case "v1_10_R1":
			nms = new NMS_v1_10_R1();
			cs.sendMessage("[uFFA] Loading support for v1_10_R1");
			break;
		case "v1_11_R1":
			nms = new NMS_v1_11_R1();
			cs.sendMessage("[uFFA] Loading support for v1_11_R1");
			break;
		}
		// After the plugin is disabled here, onEnable sees nms still null and returns.
		if(nms==null){
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
    
    public MySQL getMySQL() {return sql;}
    
}
