/*
 * Handles the admin command under either of its names. With no argument it lists the subcommands.
 * agregar adds the configured days to one boost; if that boost was idle, it also starts a
 * one-second countdown task, runs the activation commands and announces the boost. resetear zeroes
 * both boosts, and recargar rereads config.yml. Every countdown task reads the shared counters in
 * Main afresh on each tick, so a change made here takes effect on the running countdown at its
 * next second.
 */
package com.gmail.andresender6.ActionBooster.CMD;

import com.gmail.andresender6.ActionBooster.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginCMD2 implements CommandExecutor {
	
	public static Main plugin;
	
	public PluginCMD2(Main instance){
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("actionbooster") || cmd.getName().equalsIgnoreCase("ab")){
			// Senders without the permission get no reply, and the method still returns true, so
			// Bukkit shows no usage text either.
			if(sender.hasPermission("actionbooster.admin")){
				
				if(args.length == 0){
					sender.sendMessage("§2[§a+§2]-----=========§a[] §7§l§o§nAction§5§l§o§nBooster§a []§2=========-----[§a+§2]");
					sender.sendMessage("§2---= §cAdministracion §2=---");
					sender.sendMessage("§3- §b/actionbooster agregar §7- §bAgregas tiempo a un boost!");
					sender.sendMessage("§3- §b/actionbooster resetear §7- §bResetea todo los boost activos!");
					sender.sendMessage("§3- §b/actionbooster recargar §7- §bRecarga la config.yml");
				}else if(args[0].equalsIgnoreCase("agregar")){
					
					if(args.length == 1){
						sender.sendMessage(plugin.PrefijoDeChat+"Usa /actionbooster agregar <MCMMO/TPA>");
					}else
						if(args[1].equalsIgnoreCase("mcmmo")){
							// Whether time was left is taken before the days are added, because a
							// running boost only needs d1 raised while an idle one needs a new
							// task. Example: with h1=3 running and Dias=2, d1 becomes 2 and the
							// existing task continues from 2 days 3 hours. If Dias is 0 or absent,
							// d1 stays 0 and the new task ends the boost on its first tick.
							boolean activo = plugin.s1 > 0 || plugin.m1 > 0 || plugin.h1 > 0 || plugin.d1 > 0;
							plugin.d1 = plugin.d1 + plugin.getConfig().getInt("Dias");
							
							if(activo){
								Bukkit.broadcastMessage(plugin.PrefijoDeChat+plugin.ExpMCMMO);
								return true;
							}
							//Con esto aqui executo el boost!
							BukkitRunnable br = new BukkitRunnable(){
								@Override
								public void run() {
									// Each tick takes one second off, borrowing from the next
									// larger part when a part is at zero, so 1 day 0:00:00 becomes
									// 0 days 23:59:59 in one tick. The Desactivar commands run on
									// the tick after all four parts reach zero.
									if(plugin.s1 > 0){
										plugin.s1--;
									}else
										if(plugin.s1 == 0){
											if(plugin.m1 > 0){
												 plugin.s1 = 59;
												 plugin.m1--;
											 }else
												 if(plugin.m1 == 0){
													 if(plugin.h1 > 0){
														 plugin.m1 = 59;
														 plugin.s1 = 59;
														 plugin.h1--;
													 }else
														 if(plugin.h1 == 0){
															 if(plugin.d1 > 0){
																 plugin.h1 = 23;
																 plugin.m1 = 59;
																 plugin.s1 = 59;
																 plugin.d1--;
															 }else
																 if(plugin.d1 == 0){
																	 //AQUI EJECUTA LOS COMANDOS DE DESACTIVAR EN EL CONFIG!
																	 List<String> sl = plugin.getConfig().getStringList("mcMMO.Comandos.Desactivar");
																	 int a = sl.size();
																	 for(int b = 0; b < a; b++)
																	 {
																		 // Commands run as the console, one per list entry,
																		 // taken from the configuration as it stands at that
																		 // moment.
																		 plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), sl.get(b));
																	 }
																	 Bukkit.getServer().broadcastMessage(plugin.PrefijoDeChat+plugin.DesaMCMMO);
								                                     this.cancel();
																 }
														 }
												 }
										 }
								}
							};
							// The timer starts before the activation commands. Its first tick
							// comes one second later. A timer that resetear left running is cancelled
							// first, or it would count the new days down beside this one.
							if(plugin.TemporizadorMCMMO != null){
								plugin.TemporizadorMCMMO.cancel();
							}
							// Delay and period are both 20 ticks, so each run of the task counts
							// one second.
							br.runTaskTimer(plugin, 20, 20);
							plugin.TemporizadorMCMMO = br;
							// Activation commands are read from the config on each use, so a
							// recargar changes them without a restart.
							List<String> sl = plugin.getConfig().getStringList("mcMMO.Comandos.Activar");
							 int a = sl.size();
							 for(int b = 0; b < a; b++)
							 {
								 plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), sl.get(b));
							 }
							 Bukkit.getServer().broadcastMessage(plugin.PrefijoDeChat+plugin.ActMCMMO);
							 
						}else
							if(args[1].equalsIgnoreCase("tpa")){
								boolean activo = plugin.s2 > 0 || plugin.m2 > 0 || plugin.h2 > 0 || plugin.d2 > 0;
								// Same rule as the mcMMO branch: the check comes before the days
								// are added, and an active boost is only extended.
								plugin.d2 = plugin.d2 + plugin.getConfig().getInt("Dias");
								
								if(activo){
									Bukkit.broadcastMessage(plugin.PrefijoDeChat+plugin.ExpTPA);
									return true;
								}
								//Con esto aqui executo el boost!
								BukkitRunnable br = new BukkitRunnable(){
									@Override
									public void run() {
										if(plugin.s2 > 0){
											plugin.s2--;
										}else
											if(plugin.s2 == 0){
												if(plugin.m2 > 0){
													 plugin.s2 = 59;
													 plugin.m2--;
												 }else
													 if(plugin.m2 == 0){
														 if(plugin.h2 > 0){
															 plugin.m2 = 59;
															 plugin.s2 = 59;
															 plugin.h2--;
														 }else
															 if(plugin.h2 == 0){
																 if(plugin.d2 > 0){
																	 plugin.h2 = 23;
																	 plugin.m2 = 59;
																	 plugin.s2 = 59;
																	 plugin.d2--;
																 }else
																	 if(plugin.d2 == 0){
																		 //AQUI EJECUTA LOS COMANDOS DE DESACTIVAR EN EL CONFIG!
																		 List<String> sl = plugin.getConfig().getStringList("Tpa.Comandos.Desactivar");
																		 int a = sl.size();
																		 for(int b = 0; b < a; b++)
																		 {
																			 plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), sl.get(b));
																		 }
																		 Bukkit.getServer().broadcastMessage(plugin.PrefijoDeChat+plugin.DesaTPA);
									                                     this.cancel();
																	 }
															 }
													 }
											 }
									}
								};
								if(plugin.TemporizadorTPA != null){
									plugin.TemporizadorTPA.cancel();
								}
								br.runTaskTimer(plugin, 20, 20);
								plugin.TemporizadorTPA = br;
								List<String> sl = plugin.getConfig().getStringList("Tpa.Comandos.Activar");
								 int a = sl.size();
								 for(int b = 0; b < a; b++)
								 {
									 plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), sl.get(b));
								 }
								 Bukkit.getServer().broadcastMessage(plugin.PrefijoDeChat+plugin.ActTPA);
							}
				}else if(args[0].equalsIgnoreCase("resetear")){
					// Zeroing the counters does not cancel a running timer. On its next tick that
					// timer finds all parts at zero, runs the Desactivar commands and cancels
					// itself, unless an agregar before that tick has cancelled it already.
					plugin.s1 = 0;
					plugin.m1 = 0;
					plugin.h1 = 0;
					plugin.d1 = 0;
					plugin.s2 = 0;
					plugin.m2 = 0;
					plugin.h2 = 0;
					plugin.d2 = 0;
					Bukkit.broadcastMessage(plugin.PrefijoDeChat+plugin.RazonDeReset);
					Bukkit.getServer().broadcastMessage(plugin.PrefijoDeChat+plugin.MasInformacion);
				}else if(args[0].equalsIgnoreCase("recargar")){
					// reloadConfig rereads the file, but the message strings in Main were read
					// once when Main was built and keep their old text, and the counters in memory
					// are not reloaded. Only values read at use, such as Dias and the command
					// lists, change.
					plugin.reloadConfig();
					sender.sendMessage(plugin.PrefijoDeChat+plugin.ConfiguracionRecargada);
				}
				
			}
		}
		
		return true;
	}

}
