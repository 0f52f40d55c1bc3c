package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Bukkit API's objective: a title and its entries, highest score first. */
public class Objective {

	DisplaySlot slot;
	private String displayName = "";
	private final Map<String, Integer> scores = new HashMap<>();

	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public Score getScore(String entry) { return new Score(scores, entry); }

	/**
	 * Bukkit declares no such text; here it gives the title, then the entries by falling score.
	 */
	@Override
	public String toString() {
		List<String> entries = new ArrayList<>(scores.keySet());
		entries.sort((a, b) -> scores.get(b) - scores.get(a));
		return displayName + " " + entries;
	}
}
