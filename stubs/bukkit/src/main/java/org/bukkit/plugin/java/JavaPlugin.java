// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
    private static PluginDescriptionFile creating;
    private final PluginDescriptionFile description = creating;
    private FileConfiguration config;

    /**
     * Creates the main class of a plug-in, whose description is there while it is constructed
     */
    public static JavaPlugin create(ClassLoader loader, PluginDescriptionFile description) throws Exception
    {
        creating = description;
        return (JavaPlugin)loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    public File getDataFolder()
    {
        return new File(getServer().getPluginsFolder(), description.getName());
    }

    public PluginCommand getCommand(String name)
    {
        return getServer().getPluginCommand(name);
    }

    /**
     * The plug-in's config.yml in its data folder, over the defaults of its own config.yml
     */
    public FileConfiguration getConfig()
    {
        if(config == null)
        {
            try
            {
                config = new FileConfiguration(new URL(description.getSource(), "config.yml"), new File(getDataFolder(), "config.yml"));
            }
            catch(IOException e)
            {
                throw new IllegalStateException(e);
            }
        }

        return config;
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        }
        catch(IOException e)
        {
            getServer().print("Could not save config.yml: " + e);
        }
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }
}
