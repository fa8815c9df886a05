/*
 * Kicks players whose resource pack download fails or who decline it, unless they hold an
 * exemption permission or are operators, and tells staff about each kick. Kick and notification
 * texts are read from the config, with '&' color codes translated, and cached in fields. The
 * /frpreload command reloads the config and rebuilds those cached fields.
 */
package me.mivorix.forceresourcepack;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Enabled ForceResourcePack");
		saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Disabled ForceResourcePack");
		saveDefaultConfig();
	}

	private String missingPerms = "§cYou do not have permission to perform this command";
	/**
	 * A single trailing space is added so the prefix can be put directly in front of the
	 * notification text.
	 */
	private String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("KickPrefix")) + " ";
	private String notificationKick = ChatColor.translateAlternateColorCodes('&', getConfig().getString("KickMessage"));
	private String line1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-1"));
	private String line2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-2"));
	private String line3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-3"));
	private String line4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-4"));
	/**
	 * Lines "A", "B", "C" and "D" give "A\nB\nC\nD\n", so the kick screen shows four lines
	 * followed by a trailing newline.
	 */
	private String PlayerKickMessage = line1 + "\n" + line2 + "\n" + line3 + "\n" + line4 + "\n";

	@EventHandler
	public void onResourcepackStatusEvent(PlayerResourcePackStatusEvent event) {
		// Only these two statuses lead to a kick; any other status, such as a successful load,
		// falls through and does nothing.
		if (event.getStatus() == PlayerResourcePackStatusEvent.Status.FAILED_DOWNLOAD
				|| event.getStatus() == PlayerResourcePackStatusEvent.Status.DECLINED) {
			final Player p = Bukkit.getServer().getPlayer(event.getPlayer().getName());
			if (p.hasPermission("frp.exempt.kick") || p.isOp()) {
				return;
			} else {
				// The delay of 5 is counted in server ticks, so the kick and notifications happen
				// after the event handler has returned.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

					@Override
					public void run() {
						// %player% is replaced with the kicked player's name.
						String message = notificationKick.replace("%player%", p.getName());
						p.kickPlayer(PlayerKickMessage);
						// Checks the players who are online when the task runs; operators are
						// notified even without frp.notify.kick.
						for (Player player : Bukkit.getOnlinePlayers()) {
							if (player.hasPermission("frp.notify.kick") || player.isOp() ) {
								player.sendMessage(prefix + message);
							}
						}
					}
				}, 5L);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("frpreload")) {
			if (sender.hasPermission("frp.reload") || sender.isOp()) {
				reloadConfig();
				missingPerms = "§cYou do not have permission to perform this command";
				prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("KickPrefix")) + " ";
				notificationKick = ChatColor.translateAlternateColorCodes('&', getConfig().getString("KickMessage"));
				// The four lines must be set before PlayerKickMessage is rebuilt below, because it
				// joins them.
				line1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-1"));
				line2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-2"));
				line3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-3"));
				line4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line-4"));
				PlayerKickMessage = line1 + "\n" + line2 + "\n" + line3 + "\n" + line4 + "\n";
				sender.sendMessage(prefix + "§7Configuration reloaded!");
				return true;
			} else {
				sender.sendMessage(missingPerms);
			}
		}		
		// Returned for other commands and after a refused reload; Bukkit treats false as a failed
		// command and may also show the command's usage text.
		return false;
	}
}
