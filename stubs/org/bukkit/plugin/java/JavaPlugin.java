// Stands in for Bukkit's JavaPlugin, its config read from config.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Config config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public Config getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new Yaml().loadAs(getClass().getResourceAsStream("/config.yml"), Config.class);
	}

	/**
	 * Does nothing here, unlike Bukkit, which copies the bundled config.yml into the plugin's
	 * folder when absent.
	 */
	public void saveDefaultConfig() {
	}

	public static class Config extends HashMap<String, Object> {
		public String getString(String key) {
			return (String) get(key);
		}
	}
}
