// Console runner of the Bukkit API stand-in: does a server's part. Run in a server folder, it loads every jar in
// plugins/, ticks the scheduler 20 times a second and takes console lines from standard input until stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;

public class Runner {

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		Server server = new Server(new File("plugins"), out);
		File[] jars = server.getPluginsFolder().listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Runner.class.getClassLoader()));
		}
		// Standard input is read on its own thread; its lines are run here, between the ticks.
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread input = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
			lines.add("stop");
		});
		input.setDaemon(true);
		input.start();
		long nextTick = System.nanoTime();
		while (true) {
			String line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
			if (line == null) {
				server.getScheduler().tick();
				nextTick += 50_000_000L;
				continue;
			}
			try {
				if (!server.console(line)) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
	}
}
