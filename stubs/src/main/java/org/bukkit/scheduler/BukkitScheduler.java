package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's scheduler: runs each task on the server's thread when tick() reaches it. */
public class BukkitScheduler {

	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long tick;
	private static int lastId;

	/**
	 * Returns nothing, so the task cannot be cancelled, while Bukkit returns a BukkitTask.
	 */
	public void runTaskLater(Plugin plugin, Runnable task, long delay) { schedule(task, delay, 0); }

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return schedule(task, delay, Math.max(1, period)); }

	/** The task does not run again; it is dropped at the next tick. */
	public void cancelTask(int id) {
		for (long[] time : times) {
			if (time[2] == id) {
				time[0] = Long.MIN_VALUE;
				time[1] = -1;
			}
		}
	}

	private int schedule(Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + Math.max(1, delay), period, ++lastId});
		return lastId;
	}

	/** One tick of the server's 20 a second: runs the tasks due, then keeps the repeating ones. */
	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] <= tick) {
				if (time[1] >= 0) {
					tasks.get(i).run();
				}
				if (time[1] > 0) {
					time[0] += time[1];
				} else {
					times.remove(i);
					tasks.remove(i--);
				}
			}
		}
	}
}
