// Stand-in for the Bukkit API: the server. It loads plug-ins, keeps the players, runs commands, delivers
// messages and keeps the scheduler; its console(String) takes the lines an owner types on the console.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		this.console = new ConsoleCommandSender(out);
		// Bukkit's own setServer refuses a second server; this stub replaces it, so each new
		// Server takes over.
		Bukkit.setServer(this);
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	// Constructs the main class that the loader's plugin.yml names, then enables it.
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				// Bukkit checks the command's permission and prints its usage when the executor
				// returns false; this stub does neither and just returns the result.
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + line);
		return false;
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	// One console line: join NAME, op NAME, as NAME LINE, stop, or a command. False once stopped.
	public boolean console(String line) {
		String[] words = line.trim().split(" +", 3);
		switch (words[0]) {
		case "":
			break;
		case "join":
			pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
			break;
		case "op":
			player(words[1]).setOp(true);
			break;
		case "as":
			dispatchCommand(player(words[1]), words[2]);
			break;
		case "stop":
			for (JavaPlugin plugin : plugins) {
				scheduler.cancelTasks(plugin);
				plugin.onDisable();
			}
			return false;
		default:
			dispatchCommand(console, line.trim());
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}
}
