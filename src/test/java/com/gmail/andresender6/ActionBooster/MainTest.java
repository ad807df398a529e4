/*
 * Runs the plug-in end to end: each test gets a fresh server on a JUnit temporary folder, loads
 * the plug-in through its plugin.yml, feeds console lines and ticks through run and compares all
 * printed text, while mcmmo and tpa read its countdown fields directly; 20 ticks make one second.
 */
package com.gmail.andresender6.ActionBooster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test loads the plug-in into the stand-in server as the runner does and types console lines.
 */
class MainTest {

	/**
	 * Prefix before the plug-in's own messages; the § colour codes are kept as raw text, so output
	 * compares character for character.
	 */
	private static final String PREFIJO = "§8[§5ActionBooster§8] ";

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Main plugin;

	@BeforeEach
	void start() throws Exception {
		// Constructing the server sets Bukkit's static server, which the plug-in base reads while
		// it is built, so load must follow.
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		plugin = (Main) server.load(getClass().getClassLoader());
	}

	// Runs the console lines, then the ticks, and returns what was printed meanwhile.
	private String run(int ticks, String... lines) {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private int[] mcmmo() {
		return new int[] {plugin.d1, plugin.h1, plugin.m1, plugin.s1};
	}

	private int[] tpa() {
		return new int[] {plugin.d2, plugin.h2, plugin.m2, plugin.s2};
	}

	@Test
	void enableWritesConfigAndBoostShowsNoBoost() {
		assertTrue(new File(folder, "ActionBooster/config.yml").exists());
		assertEquals("§cNo hay ningun boost activo.\n", run(0, "boost"));
	}

	@Test
	void agregarMcmmoActivatesThenExtendsTheSameTimer() {
		// The Unknown command lines show what the plug-in dispatches as console, since no loaded
		// plug-in answers xprate or say.
		assertEquals("Unknown command: xprate 2 true\nUnknown command: say Boost de mcMMO activo\n"
				+ PREFIJO + "§aBoost de mcMMO activado!\n", run(0, "ab agregar mcmmo"));
		assertEquals(1, plugin.d1);
		// One second after activation the counters stand at 0 23:59:59; extending adds a day to
		// the same counters, giving {1, 23, 59, 59}, and no second xprate is sent.
		assertEquals(PREFIJO + "§aBoost de mcMMO extendido!\n", run(20, "ab agregar mcmmo"));
		assertArrayEquals(new int[] {1, 23, 59, 59}, mcmmo());
	}

	@Test
	void agregarTpaActivatesThenExtendsTheSameTimer() {
		assertEquals("Unknown command: lp group default permission set essentials.tpa true\n"
				+ PREFIJO + "§aBoost de TPA activado!\n", run(0, "ab agregar tpa"));
		assertEquals(PREFIJO + "§aBoost de TPA extendido!\n", run(20, "ab agregar TPA"));
		assertArrayEquals(new int[] {1, 23, 59, 59}, tpa());
		assertEquals(0, plugin.d1);
	}

	@Test
	void countdownEndDeactivatesOnce() {
		run(0, "ab agregar mcmmo");
		// 86401 seconds is one day plus one second: the end is printed on exactly the 20 × 86401th
		// tick, not one earlier.
		assertEquals("", run(20 * 86401 - 1));
		assertEquals("Unknown command: xprate reset\n" + PREFIJO + "§cBoost de mcMMO terminado.\n", run(1));
		assertEquals("", run(100));
	}

	@Test
	void boostListsTpaThenMcmmoWithTimeLeft() {
		// mcMMO runs 40 plus 20 ticks, three seconds, and TPA one second, hence 57 and 59 seconds
		// below; TPA is listed first.
		run(40, "ab agregar mcmmo");
		run(20, "ab agregar tpa");
		assertEquals("§aHay boost activos!\n§5----------------------------------------\n"
				+ "§b- Boost de TPA\n§b- §cTiempo restante de BOOST: \n"
				+ "§b- 0 §bDia(s),  23 §bHora(s),  59 §bMinuto(s), 59 §bSegundo(s).\n§5----------------------------------------\n"
				+ "§b- Boost de McMMo\n§b- §cTiempo restante de BOOST: \n"
				+ "§b- 0 §bDia(s),  23 §bHora(s),  59 §bMinuto(s), 57 §bSegundo(s).\n§5----------------------------------------\n\n",
				run(0, "boost"));
	}

	@Test
	void resetearZeroesAndTimersDeactivateOnNextTick() {
		run(20, "ab agregar mcmmo", "ab agregar tpa");
		assertEquals(PREFIJO + "§cUn administrador reseteo todos los boost.\n"
				+ PREFIJO + "§7Usa /boost para mas informacion.\n", run(0, "ab resetear"));
		assertEquals("§cNo hay ningun boost activo.\n", run(0, "boost"));
		// The end commands come within the next second, mcMMO first, in the order the timers were
		// started.
		assertEquals("Unknown command: xprate reset\n" + PREFIJO + "§cBoost de mcMMO terminado.\n"
				+ "Unknown command: lp group default permission unset essentials.tpa\n" + PREFIJO + "§cBoost de TPA terminado.\n",
				run(20));
		assertEquals("", run(20));
		// An agregar before the old timers' next tick leaves one timer per boost.
		run(20, "ab agregar mcmmo", "ab agregar tpa", "ab resetear", "ab agregar mcmmo", "ab agregar tpa");
		assertArrayEquals(new int[] {0, 23, 59, 59}, mcmmo());
		assertArrayEquals(new int[] {0, 23, 59, 59}, tpa());
	}

	@Test
	void recargarRereadsDias() throws Exception {
		Path config = folder.toPath().resolve("ActionBooster/config.yml");
		Files.writeString(config, Files.readString(config).replace("Dias: 1", "Dias: 3"));
		assertEquals(PREFIJO + "§aConfiguracion recargada.\n", run(0, "ab recargar"));
		run(0, "ab agregar mcmmo");
		assertEquals(3, plugin.d1);
	}

	@Test
	void helpAndUsageOnlyForAdmins() {
		// op gives Steve every permission in this server; as sends a line as him, so his replies
		// print behind [Steve].
		String ayuda = run(0, "op Steve", "as Steve /ab");
		assertEquals(5, ayuda.lines().count());
		assertTrue(ayuda.contains("[Steve] §3- §b/actionbooster recargar §7- §bRecarga la config.yml\n"));
		assertEquals(ayuda, run(0, "as Steve /actionbooster"));
		assertEquals("[Steve] " + PREFIJO + "Usa /actionbooster agregar <MCMMO/TPA>\n", run(0, "as Steve /ab agregar"));
		// Without op a player is denied every permission and gets no reply at all; the counters
		// stay at zero.
		assertEquals("", run(0, "as Alex /ab", "as Alex /actionbooster", "as Alex /ab agregar mcmmo"));
		assertEquals(0, plugin.d1);
	}

	@Test
	void joiningPlayerGetsBoostStatus() {
		// join fires the join event for a new player, who is sent the same status that /boost
		// prints.
		assertEquals("[Steve] §cNo hay ningun boost activo.\n", run(0, "join Steve"));
		run(0, "ab agregar tpa");
		String estado = run(0, "as Alex /boost");
		assertTrue(estado.contains("[Alex] §b- Boost de TPA\n"));
		assertEquals(estado, run(0, "join Alex"));
	}

	@Test
	void stopSavesTimeLeftAndStartResumesIt() throws Exception {
		run(20, "ab agregar mcmmo");
		// stop cancels the timers and disables the plug-in; start then rebuilds both over the same
		// folder, so only saved state survives.
		run(0, "stop");
		start();
		assertArrayEquals(new int[] {0, 23, 59, 59}, mcmmo());
		assertEquals(0, plugin.d2);
		run(20);
		assertArrayEquals(new int[] {0, 23, 59, 58}, mcmmo());
		run(20, "ab resetear", "ab agregar mcmmo");
		assertArrayEquals(new int[] {0, 23, 59, 59}, mcmmo());
	}
}
