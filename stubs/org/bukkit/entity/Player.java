// Stands in for Bukkit's Player: a name and its permissions.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public record Player(String getName, List<String> permissions) implements CommandSender {

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public boolean isOp() {
		return permissions.contains("op");
	}

	@Override
	public void sendMessage(String message) {
		// Prints to standard output, unlike Bukkit, which delivers the message to the player's
		// client.
		System.out.println("[to " + getName + "] " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println("[kicked " + getName + "] " + message);
	}
}
