/*
 * Bukkit plugin entry point that owns the saved-coordinate map shared by the commands and the
 * listener. On enable it loads the map from LocData.bin in its data folder, points each of the
 * five commands at a CommandRem, and registers the chat and command listener. On disable it writes
 * the map back to the same file.
 */
package me.Geforce.plugin;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

import me.Geforce.plugin.commands.CommandRem;
import me.Geforce.plugin.listeners.CNListener;
import me.Geforce.plugin.misc.HelpfulMethods;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class plugin_CoordinateNotation extends JavaPlugin
{
    private plugin_CoordinateNotation instance;
    private PluginDescriptionFile pdf = getDescription();
    /**
     * Maps "$"-prefixed keys to "x y z" strings; insertion order decides which entry counts as the
     * newest.
     */
    public LinkedHashMap<String, String> blockLocs = new LinkedHashMap<String, String>();

    public final Logger logger = Logger.getLogger("Minecraft");
    public void onEnable()
    {
        logger.info(pdf.getName() + " v" + pdf.getVersion() + " has been enabled!");

        try
        {
            // If the file is missing or unreadable the stack trace is printed and the empty map
            // created above is kept.
            blockLocs = HelpfulMethods.<LinkedHashMap<String, String>>getHashMap(getDataFolder() + File.separator + "LocData.bin");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Each command gets its own executor, but every executor shares this plugin's map.
        getCommand("rem").setExecutor(new CommandRem(this));
        getCommand("getrem").setExecutor(new CommandRem(this));
        getCommand("getprem").setExecutor(new CommandRem(this));
        getCommand("remclear").setExecutor(new CommandRem(this));
        getCommand("showkeys").setExecutor(new CommandRem(this));
        Bukkit.getServer().getPluginManager().registerEvents(new CNListener(this), this);

    }

    public void onDisable()
    {
        logger.info(pdf.getName() + " v" + pdf.getVersion() + " has been disabled!");

        try
        {
            // Creates the data folder, which does not yet exist on a first run, before the file is
            // written.
            getDataFolder().mkdirs();
            HelpfulMethods.saveHashMap(blockLocs, getDataFolder() + File.separator + "LocData.bin");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
