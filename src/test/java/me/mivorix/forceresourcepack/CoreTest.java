/*
 * Runs the plugin named in plugin.yml on the stub server with scripted console lines, then
 * compares everything it prints with an expected transcript, so message text, colour codes and
 * order must all match exactly.
 */
package me.mivorix.forceresourcepack;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class CoreTest {
	/**
	 * Puts the script on standard input and a buffer on standard output, runs the server until the
	 * input ends, then restores the console and returns the captured text.
	 */
	private static String play(String lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		Bukkit.main(null);
		System.setOut(stdout);
		return out.toString(UTF_8);
	}

	@Test
	public void kicksUnexemptPlayersWhosePackFails() throws Exception {
		// Cy is kicked only for the failure that follows acceptance, and Al (op) and Di
		// (frp.notify.kick) each get this notice; Al's decline and Bo's failure with
		// frp.exempt.kick kick no one.
		String notice = "§8[§bFRP§8] §7Cy declined the pack\n";
		assertEquals("[to CONSOLE] §bEnabled ForceResourcePack\n[kicked Cy] §cPack needed\n§7Accept it\n§7in settings\n"
				+ "§7and rejoin\n\n[to Al] " + notice + "[to Di] " + notice + "[to CONSOLE] §bDisabled ForceResourcePack\n",
				play("join Al op\njoin Bo frp.exempt.kick\njoin Cy\njoin Di frp.notify.kick\npack Al DECLINED\n"
						+ "pack Bo FAILED_DOWNLOAD\npack Cy ACCEPTED\npack Cy FAILED_DOWNLOAD\n"));
	}

	@Test
	public void reloadsOnlyWithPermission() throws Exception {
		// Bo holds no permissions and is refused, while the same command sent as a bare console
		// line reloads the configuration.
		assertTrue(play("join Bo\nas Bo frpreload\nfrpreload\n").contains("[to Bo] §cYou do not have permission to "
				+ "perform this command\n[to CONSOLE] §8[§bFRP§8] §7Configuration reloaded!\n"));
	}
}
