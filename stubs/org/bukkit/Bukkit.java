// Stands in for Bukkit: the server, its plugin manager, scheduler and console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Player console = new Player("CONSOLE", List.of("op"));
	private Listener listener;

	public static Bukkit getServer() {
		return server;
	}

	public static Player getConsoleSender() {
		return server.console;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Keeps only the last listener given, unlike Bukkit, which registers every one.
		this.listener = listener;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Runs the task at once on the calling thread and ignores delay, unlike Bukkit, which
		// waits that many ticks.
		task.run();
	}

	// Console lines until "stop": join NAME [PERMISSION...] (op makes an operator); pack NAME STATUS, NAME's
	// answer to the resource pack; as NAME COMMAND; any other line is a command of the console.
	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				server.players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
			} else if (words[0].equals("pack")) {
				for (Method method : server.listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(server.listener, new PlayerResourcePackStatusEvent(server.players.get(words[1]),
								PlayerResourcePackStatusEvent.Status.valueOf(words[2])));
					}
				}
			} else {
				boolean as = words[0].equals("as");
				String name = words[as ? 2 : 0];
				plugin.onCommand(as ? server.players.get(words[1]) : server.console, new Command(name), name, new String[0]);
			}
		}
		plugin.onDisable();
	}
}
