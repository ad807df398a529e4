/*
 * Serves as the plugin entry point, holding the state both command executors share: the message
 * strings and the four counters per boost, all read from config.yml. onEnable registers the
 * executors and Eventos, turns & codes into § formatting in the messages, and resumes a countdown
 * task for each boost that still has time. onDisable writes the counters back to config.yml, so a
 * boost keeps its remaining time across a restart. Time only runs down while the plugin is
 * enabled.
 */
package com.gmail.andresender6.ActionBooster;

import com.gmail.andresender6.ActionBooster.CMD.PluginCMD;
import com.gmail.andresender6.ActionBooster.CMD.PluginCMD2;
import com.gmail.andresender6.ActionBooster.Eventos.Eventos;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	/**
	 * Passing this lets each executor store the instance in its static plugin field as soon as
	 * Main is built.
	 */
	public PluginCMD commandexecutor = new PluginCMD(this);
	public PluginCMD2 commandexecutor2 = new PluginCMD2(this);
	
	public Eventos eventos = new Eventos(this);
	
	public static Main plugin;
	
	/**
	 * These are read when Main is constructed, before onEnable calls copyDefaults and
	 * saveDefaultConfig, and they are not reread on recargar. Each key needs a string value, since
	 * onEnable calls replaceAll on every one of them.
	 */
	public String PrefijoDeChat = getConfig().getString("PrefijoDeChat");
	public String RazonDeReset = getConfig().getString("Mensajes.RazonDeReset");
	public String ConfiguracionRecargada = getConfig().getString("Mensajes.ConfiguracionRecargada");
	public String MasInformacion = getConfig().getString("Mensajes.MasInformacion");
	
	public String ActMCMMO = getConfig().getString("mcMMO.Mensajes.Activar");
	public String ExpMCMMO = getConfig().getString("mcMMO.Mensajes.Expancion");
	public String DesaMCMMO = getConfig().getString("mcMMO.Mensajes.Desactivar");
	
	public String ActTPA = getConfig().getString("Tpa.Mensajes.Activar");
	public String ExpTPA = getConfig().getString("Tpa.Mensajes.Expancion");
	public String DesaTPA = getConfig().getString("Tpa.Mensajes.Desactivar");
	
	/**
	 * Remaining time per boost: set 1 is mcMMO and set 2 is TPA. When the countdown refills parts,
	 * it keeps seconds and minutes in 0-59 and hours in 0-23. Start values are those onDisable
	 * last saved.
	 */
	public int s1 = getConfig().getInt("mcMMO.Segundo");
	public int m1 = getConfig().getInt("mcMMO.Minuto");
	public int h1 = getConfig().getInt("mcMMO.Hora");
	public int d1 = getConfig().getInt("mcMMO.Dia");
	
	public int s2 = getConfig().getInt("Tpa.Segundo");
	public int m2 = getConfig().getInt("Tpa.Minuto");
	public int h2 = getConfig().getInt("Tpa.Hora");
	public int d2 = getConfig().getInt("Tpa.Dia");
	
	/**
	 * The timer last started for each countdown, so that /ab agregar can cancel one that /ab resetear
	 * left running.
	 */
	public BukkitRunnable TemporizadorMCMMO;
	public BukkitRunnable TemporizadorTPA;
	
	public static final Logger log = Logger.getLogger("Minecraft");
	
	public void onEnable(){
		
		ConsoleCommandSender lccs = Bukkit.getServer().getConsoleSender();
		
		lccs.sendMessage("§7[]=======================[§7§lAction§5§lBooster§7]===================[]");
		lccs.sendMessage("         §3§l§oPlugin desarollado por DevEjemplo");
		lccs.sendMessage("         §3§l§oContacto: §a§ldev@plugin.example");
		lccs.sendMessage("                      §bEstado: §2Activado");
		lccs.sendMessage("§7[]========================================================[]");
		
		this.getCommand("boost").setExecutor(this.commandexecutor);
		this.getCommand("actionbooster").setExecutor(this.commandexecutor2);
		this.getCommand("ab").setExecutor(this.commandexecutor2);
		this.getServer().getPluginManager().registerEvents(this.eventos, this);
		
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet, so
		// counters saved earlier are not overwritten.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		
		PrefijoDeChat = PrefijoDeChat.replaceAll("&", "§");
		RazonDeReset = RazonDeReset.replaceAll("&", "§");
		ConfiguracionRecargada = ConfiguracionRecargada.replaceAll("&", "§");
		MasInformacion = MasInformacion.replaceAll("&", "§");
		ActMCMMO = ActMCMMO.replaceAll("&", "§");
		ExpMCMMO = ExpMCMMO.replaceAll("&", "§");
		DesaMCMMO = DesaMCMMO.replaceAll("&", "§");
		ActTPA = ActTPA.replaceAll("&", "§");
		ExpTPA = ExpTPA.replaceAll("&", "§");
		DesaTPA = DesaTPA.replaceAll("&", "§");
		
		// Only the countdown resumes here; the Activar commands are not dispatched again, since
		// the boost was already active before the plugin was disabled.
		if(s1 > 0 || m1 > 0 || h1 > 0 || d1 > 0)
		{
			BukkitRunnable br = new BukkitRunnable()
			{
				
				@Override
				public void run() {
					//Cuenta atras: resta un segundo en cada ejecucion (cada 20 ticks)
					 if(s1 > 0){
						 s1--;
					 }else
						 if(s1 == 0){
							 if(m1 > 0){
								 s1 = 59;
								 m1--;
							 }else
								 if(m1 == 0){
									 if(h1 > 0){
										 m1 = 59;
										 s1 = 59;
										 h1--;
									 }else
										 if(h1 == 0){
											 if(d1 > 0){
												 h1 = 23;
												 m1 = 59;
												 s1 = 59;
												 d1--;
											 }else
												 if(d1 == 0){
													 //AQUI EJECUTA LOS COMANDOS DE DESACTIVAR EN EL CONFIG!
													 List<String> sl = getConfig().getStringList("mcMMO.Comandos.Desactivar");
													 int a = sl.size();
													 for(int b = 0; b < a; b++)
													 {
														 getServer().dispatchCommand(getServer().getConsoleSender(), sl.get(b));
													 }
													 
													 Bukkit.getServer().broadcastMessage(PrefijoDeChat+DesaMCMMO);
													 this.cancel();
												 }
										 }
								 }
						 }		 
				}
			};
			br.runTaskTimer(this, 20, 20);
			TemporizadorMCMMO = br;
		}
		
		// The TPA countdown resumes the same way, independently of the mcMMO one.
		if(s2 > 0 || m2 > 0 || h2 > 0 || d2 > 0){
			BukkitRunnable br = new BukkitRunnable(){
				@Override
				public void run() {
					if(s2 > 0){
						s2--;
					}else
						if(s2 == 0){
							 if(m2 > 0){
								 s2 = 59;
								 m2--;
							 }else
								 if(m2 == 0){
									 if(h2 > 0){
										 m2 = 59;
										 s2 = 59;
										 h2--;
									 }else
										 if(h2 == 0){
											 if(d2 > 0){
												 h2 = 23;
												 m2 = 59;
												 s2 = 59;
												 d2--;
											 }else
												 if(d2 == 0){
													 //AQUI EJECUTA LOS COMANDOS DE DESACTIVAR EN EL CONFIG!
													 List<String> sl = getConfig().getStringList("Tpa.Comandos.Desactivar");
													 int a = sl.size();
													 for(int b = 0; b < a; b++)
													 {
														 getServer().dispatchCommand(getServer().getConsoleSender(), sl.get(b));
													 }
													 
													 Bukkit.getServer().broadcastMessage(PrefijoDeChat+DesaTPA);
													 this.cancel();
												 }
										 }
								 }
						 }
				}
			};
			br.runTaskTimer(this, 20, 20);
			TemporizadorTPA = br;
		}
	}
	
	public void onDisable(){
		
		// The counters go back under the same keys the fields were read from. The first saveConfig
		// writes the mcMMO part, and the second writes both.
		getConfig().set("mcMMO.Segundo", s1);
		getConfig().set("mcMMO.Minuto", m1);
		getConfig().set("mcMMO.Hora", h1);
		getConfig().set("mcMMO.Dia", d1);
		this.saveConfig();
		
	    getConfig().set("Tpa.Segundo", s2);
		getConfig().set("Tpa.Minuto", m2);
		getConfig().set("Tpa.Hora", h2);
		getConfig().set("Tpa.Dia", d2);
		this.saveConfig();
		
		ConsoleCommandSender lccs = Bukkit.getServer().getConsoleSender();
		lccs.sendMessage("§7[]=======================[§7§lAction§5§lBooster§7]===================[]");
		lccs.sendMessage("         §3§l§oPlugin desarollado por DevEjemplo");
		lccs.sendMessage("         §3§l§oContacto: §a§ldev@plugin.example");
		lccs.sendMessage("                      §bEstado: §cDesactivado         ");
		lccs.sendMessage("§7[]========================================================[]");
		
	}
	
}
