/*
 * Entry point of the plugin, which holds the two maps that the commands and keypad share, both
 * keyed by "x y z" strings. On enable it writes the config, loads both maps from binary files in
 * the data folder, and registers the /lock and /trap executors and BOSListener with this instance.
 * On disable it saves the maps back to the same files.
 */
package me.Geforce.plugin;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import me.Geforce.plugin.commands.CommandLock;
import me.Geforce.plugin.commands.CommandTrap;
import me.Geforce.plugin.listeners.BOSListener;
import me.Geforce.plugin.misc.HelpfulMethods;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class plugin_Test extends JavaPlugin
{
	private plugin_Test instance;
	/**
	 * Read during field initialisation, and used only for the name and version in log lines.
	 */
	private PluginDescriptionFile pdf = this.getDescription();
	
	// Stores the locked chest locations, with their 'passcodes'.
	public HashMap<String, String> chestCodes = new HashMap<String, String>();
	
	// Stores the booby-trapped (x, y, z)s.
	public HashMap<String, Boolean> trappedBlocks = new HashMap<String, Boolean>();
	
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable()
	{
		logger.info(pdf.getName() + " v" + pdf.getVersion() + " has been enabled!");
		
		// Copies default entries into the config and writes it back, so the flags the commands
		// read are present.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// If a load throws, the trace is printed and any map not yet loaded keeps the empty value
		// created above.
		try
		{
			chestCodes = HelpfulMethods.getHashMap(getDataFolder() + File.separator + "BOSLockedChests.bin");
			trappedBlocks = HelpfulMethods.getHashMap(getDataFolder() + File.separator + "BOSTrappedBlocks.bin");
		} catch (Exception e)
		{ e.printStackTrace(); }
		
		getCommand("lock").setExecutor(new CommandLock(this));
		getCommand("trap").setExecutor(new CommandTrap(this));
		
		Bukkit.getServer().getPluginManager().registerEvents(new BOSListener(this), this);
	}
	
	@Override
	public void onDisable()
	{
		logger.info(pdf.getName() + " v" + pdf.getVersion() + " has been disabled!");
		
		// The save paths match the load paths, so codes and traps persist between server runs.
		try
		{
			HelpfulMethods.saveHashMap(chestCodes, getDataFolder() + File.separator + "BOSLockedChests.bin");
			HelpfulMethods.saveHashMap(trappedBlocks, getDataFolder() + File.separator + "BOSTrappedBlocks.bin");
		} catch (Exception e)
		{ e.printStackTrace(); }
	}
}
