// Stands in for Bukkit's PlayerResourcePackStatusEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerResourcePackStatusEvent(Player getPlayer, Status getStatus) {
	public enum Status {
		SUCCESSFULLY_LOADED, DECLINED, FAILED_DOWNLOAD, ACCEPTED
	}
}
