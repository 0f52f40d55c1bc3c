package org.bukkit.event;

/** Stand-in for the Bukkit API's event. */
public abstract class Event {
}
