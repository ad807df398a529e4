// Stand-in for the Bukkit API: a task that the server's scheduler runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	JavaPlugin plugin;
	long wait;
	long period;
	boolean cancelled;

	// The first run comes delay ticks from now, then one every period ticks until cancelled.
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.wait = delay;
		this.period = period;
		plugin.getServer().getScheduler().tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}
}
