package org.bukkit.scoreboard;

import java.util.Map;

/** Stand-in for the Bukkit API's score of one entry. */
public class Score {

	private final Map<String, Integer> scores;
	private final String entry;

	Score(Map<String, Integer> scores, String entry) {
		this.scores = scores;
		this.entry = entry;
	}

	public void setScore(int score) { scores.put(entry, score); }
}
