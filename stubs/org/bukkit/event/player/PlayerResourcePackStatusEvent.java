// Stands in for Bukkit's PlayerResourcePackStatusEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerResourcePackStatusEvent(Player getPlayer, Status getStatus) {
	public enum Status {
		DECLINED, FAILED_DOWNLOAD, ACCEPTED
	}
}
