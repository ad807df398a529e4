/*
 * On each player join, reads eight countdown fields from the shared plugin and tells the player
 * whether any boost is running. If every field is zero it sends the configured "no boost" lines;
 * if any field is positive it sends the "boost" lines, then a remaining-time block for each active
 * boost. The constructor must run before any join is handled, because it sets the static plugin
 * reference that the handler reads.
 */
package com.gmail.andresender6.ActionBooster.Eventos;

import com.gmail.andresender6.ActionBooster.Main;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Eventos implements Listener {
	public static Main plugin;
	public Eventos(Main instance) {
		plugin = instance;
	}
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onPlayerJoin(PlayerJoinEvent e){
		Player jugador = e.getPlayer();
		// This branch runs only when all eight fields are exactly zero.
		if((plugin.s1 == 0) && (plugin.m1 == 0) && (plugin.h1 == 0) && (plugin.d1 == 0) && (plugin.s2 == 0) && (plugin.m2 == 0) && (plugin.h2 == 0) && (plugin.d2 == 0)) {
			List<String> NoHayBoost = plugin.getConfig().getStringList("Mensajes.NoHayBoost");
			int count = NoHayBoost.size();
			for(int i = 0; i < count; i++) {
				String send = NoHayBoost.get(i);
				// Turns & color codes into section signs, so "&aHola" is sent as "§aHola".
				send = send.replaceAll("&", "§");
				jugador.sendMessage(send);
			}
		}
		if((plugin.s1 > 0) || (plugin.m1 > 0) || (plugin.h1 > 0) || (plugin.d1 > 0) || (plugin.s2 > 0) || (plugin.m2 > 0) || (plugin.h2 > 0) || (plugin.d2 > 0)) {
			List<String> SiHayBoost = plugin.getConfig().getStringList("Mensajes.SiHayBoost");
			int count = SiHayBoost.size();
			for(int i = 0; i < count; i++) {
				String send = SiHayBoost.get(i);
				send = send.replaceAll("&", "§");
				jugador.sendMessage(send);
			}
			jugador.sendMessage("§5----------------------------------------");
			// The TPA block reads the 2-suffixed fields and shows if any of them is positive; with
			// d2=0 and h2=3 it prints "0 Dia(s), 3 Hora(s)".
			if((plugin.s2 > 0) || (plugin.m2 > 0) || (plugin.h2 > 0) || (plugin.d2 > 0)) {
				jugador.sendMessage("§b- Boost de TPA");
				jugador.sendMessage("§b- §cTiempo restante de BOOST: ");
				jugador.sendMessage("§b- " + plugin.d2 + " §bDia(s),  " + plugin.h2 + " §bHora(s),  " + plugin.m2 + " §bMinuto(s), " + plugin.s2 + " §bSegundo(s).");
				jugador.sendMessage("§5----------------------------------------");
			}
			// The McMMo block uses the 1-suffixed fields in the same way.
			if((plugin.s1 > 0) || (plugin.m1 > 0) || (plugin.h1 > 0) || (plugin.d1 > 0)) {
				jugador.sendMessage("§b- Boost de McMMo");
				jugador.sendMessage("§b- §cTiempo restante de BOOST: ");
				jugador.sendMessage("§b- " + plugin.d1 + " §bDia(s),  " + plugin.h1 + " §bHora(s),  " + plugin.m1 + " §bMinuto(s), " + plugin.s1 + " §bSegundo(s).");
				jugador.sendMessage("§5----------------------------------------");
			}
			jugador.sendMessage("");
		}
	  }
}
