/*
 * Builds a sidebar scoreboard for each player from the configured title and lines, filling
 * placeholders with kill and death stats and server player counts. refreshPlayerScoreboard keeps
 * one repeating sync task per player, tracked in tasks by UUID. Each run rebuilds the whole board,
 * and the task cancels itself once the player goes offline. removeScoreboard gives the player a
 * new empty board, which clears the sidebar.
 */
package ro.renmetro.FreeForAll;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

import ro.renmetro.uFFA.Main;
import ro.renmetro.uFFA.mysql.SQLStats;

public class SBoard {
	
	/**
	 * Maps a player's UUID to the id of their refresh task, so a new refresh can cancel the old
	 * task and a task can cancel itself.
	 */
	private static final Map<UUID, Integer> tasks = new HashMap<UUID, Integer>();
	
	/**
	 * Does nothing unless Scoreboard-Enabled is true; otherwise each call builds a brand-new board
	 * rather than editing the old one.
	 */
	public static void sendPlayerScoreboard(Player p) {
		
		if(Main.getInstance().getCfg().getConfig().getBoolean("Scoreboard-Enabled")) {
			
			String blank = ChatColor.RESET.toString();
			ScoreboardManager manager = Bukkit.getScoreboardManager();
			Scoreboard board = manager.getNewScoreboard();
			Objective objective = board.registerNewObjective("score", "board");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getCfg().getConfig().getString("Scoreboard.title")));
			List<String> lines = Main.getInstance().getCfg().getConfig().getStringList("Scoreboard.lines");
			// Scores count down from the list size, so with three lines the scores are 2, 1 and 0,
			// and the first config line sits at the top of the sidebar.
			int line = lines.size();
			for (String s : lines) {
				
				s = s.replace("{kills}", String.valueOf(SQLStats.getKills(p.getUniqueId().toString())))
				.replace("{deaths}", String.valueOf(SQLStats.getDeaths(p.getUniqueId().toString())))
				.replace("{online}", String.valueOf(Bukkit.getOnlinePlayers().size()))
				.replace("{maxonline}", String.valueOf(Bukkit.getMaxPlayers()))
				.replace("{blank}", blank)
				.replace(">>", "»")
				.replace("<<", "«")
				.replace("{kills}", String.valueOf(SQLStats.getKills(p.getUniqueId().toString())))
				.replace("{deaths}", String.valueOf(SQLStats.getDeaths(p.getUniqueId().toString())));
		
				// Lines that are identical after substitution map to the same score entry, so they
				// collapse into one row that holds the later score.
				objective.getScore(ChatColor.translateAlternateColorCodes('&', s)).setScore(--line);
				
		}
		
		p.setScoreboard(board);
	
		} else {return;}
}
	
	 public static void refreshPlayerScoreboard(final Player p){

	        int[] array = {1, 2, 3};
	        // Starts at once and repeats every 60 ticks (three seconds at 20 ticks per second);
	        // a call replaces the player's earlier task, and the task ends once the player is offline.
	        Integer old = tasks.put(p.getUniqueId(), Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
	            @Override
	            public void run() {
	                if (!p.isOnline()) {
	                    // Removes its own entry from tasks and cancels itself by that id, so no
	                    // map entry is left behind for an offline player.
	                    Bukkit.getScheduler().cancelTask(tasks.remove(p.getUniqueId()));
	                    return;
	                }
	                // Only number 1 has a case, so each run redraws the board exactly once.
	                for (int number : array) {

	                    switch (number) {
	                        //STATIC SCOREBOARD

	                        case 1:
	                            sendPlayerScoreboard(p);
	                            break;
	                    }



	                }

	            }


	        }, 0, 60));
	        // The old task is cancelled only after put has stored the new id, so the player always
	        // has a running task.
	        if (old != null) Bukkit.getScheduler().cancelTask(old);

	    }
	
	/**
	 * A new board has no objectives, so setting it removes the sidebar.
	 */
	public static void removeScoreboard(Player p){
	
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getNewScoreboard();
		p.setScoreboard(board);
	
	}
	
	

}
