// Stand-in for the Bukkit API: the scheduler, advanced one tick at a time by the server (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	final List<BukkitRunnable> tasks = new ArrayList<>();

	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.cancelled && --task.wait <= 0) {
				task.wait = task.period;
				task.run();
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}
}
