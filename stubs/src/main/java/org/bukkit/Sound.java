package org.bukkit;

/** Stand-in for the Bukkit 1.8 API's sounds that uFFA plays. */
public enum Sound {
	ANVIL_BREAK, ANVIL_LAND, FIREWORK_LARGE_BLAST, FIREWORK_LAUNCH, LEVEL_UP, NOTE_STICKS, ORB_PICKUP
}
