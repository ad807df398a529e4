/*
 * Answers the boost command by reporting the two countdowns kept in the Main instance. The four
 * counters per boost (days, hours, minutes, seconds) are only read here, while the admin command
 * and the timer tasks change them. When every counter is zero, the configured NoHayBoost lines are
 * sent. Otherwise the SiHayBoost lines come first, followed by a block for each boost that still
 * has time left, TPA before mcMMO.
 */
package com.gmail.andresender6.ActionBooster.CMD;

import com.gmail.andresender6.ActionBooster.Main;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginCMD implements CommandExecutor {

	public static Main plugin;
	
	public PluginCMD(Main instance){
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// A counter below zero with none above it matches neither this test nor the next, so the
		// command returns true without sending any message.
		if(plugin.s1 == 0 && plugin.m1 == 0 && plugin.h1 == 0 && plugin.d1 == 0 && plugin.s2 == 0 && plugin.m2 == 0 && plugin.h2 == 0 && plugin.d2 == 0){
			//NO HAY BOOST!
			List<String> NoHayBoost = plugin.getConfig().getStringList("Mensajes.NoHayBoost");
			int n = NoHayBoost.size();
			
			for(int i = 0; i < n; i++)
			{
				String send = NoHayBoost.get(i);
				// Each list entry becomes its own chat line, with & turned into the § formatting
				// sign before sending.
				send = send.replaceAll("&", "§");
				sender.sendMessage(send);
			}
			
			return true;
		}else
			if(plugin.s1 > 0 || plugin.m1 > 0 || plugin.h1 > 0 || plugin.d1 > 0 || plugin.s2 > 0 || plugin.m2 > 0 || plugin.h2 > 0 || plugin.d2 > 0){
				//SI HAY BOOST!
				List<String> SiHayBoost = plugin.getConfig().getStringList("Mensajes.SiHayBoost"); 
				int n = SiHayBoost.size();
				
				for(int i = 0; i < n; i++)
				{
					String send = SiHayBoost.get(i);
					send = send.replaceAll("&", "§");
					sender.sendMessage(send);
				}
				
				sender.sendMessage("§5----------------------------------------");
				
				if(plugin.s2 > 0 || plugin.m2 > 0 || plugin.h2 > 0 || plugin.d2 > 0){
					sender.sendMessage("§b- Boost de TPA");
					sender.sendMessage("§b- §cTiempo restante de BOOST: ");
					// With d2=1, h2=0, m2=5, s2=3 this prints 1 Dia(s), 0 Hora(s), 5 Minuto(s), 3
					// Segundo(s).
					sender.sendMessage("§b- "+plugin.d2+" §bDia(s), "+" "+plugin.h2+" §bHora(s), "+" "+plugin.m2+
							" §bMinuto(s), "+plugin.s2+" §bSegundo(s).");
					sender.sendMessage("§5----------------------------------------");
				}
				
				if(plugin.s1 > 0 || plugin.m1 > 0 || plugin.h1 > 0 || plugin.d1 > 0){
					sender.sendMessage("§b- Boost de McMMo");
					sender.sendMessage("§b- §cTiempo restante de BOOST: ");
					sender.sendMessage("§b- "+plugin.d1+" §bDia(s), "+" "+plugin.h1+" §bHora(s), "+" "+plugin.m1+
							" §bMinuto(s), "+plugin.s1+" §bSegundo(s).");
					sender.sendMessage("§5----------------------------------------");
				}
				
				
				sender.sendMessage("");
	             
				return true;
			}
		
		return true;
	}

}
