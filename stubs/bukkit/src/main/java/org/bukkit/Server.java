// Stand-in for the Bukkit server: loads the plug-in jars named on its command line, with one world and one player,
// Steve, whose actions it reads from standard input, one a line; it prints what he is sent and sees.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
    private final PrintStream out;
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final World world = new World();
    private final Player player = new Player("Steve", new Location(world, 0, 64, 0));

    public Server(PrintStream out, File pluginsFolder)
    {
        this.out = out;
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the static one, unlike Bukkit, where setting the server a
        // second time throws.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception
    {
        URL[] jars = new URL[args.length];

        for(int i = 0; i < args.length; i++)
        {
            jars[i] = new File(args[i]).toURI().toURL();
        }

        Server server = new Server(System.out, new File("plugins"));
        server.load(new URLClassLoader(jars, Server.class.getClassLoader()));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;

        while((line = in.readLine()) != null && server.run(line))
        {
        }

        server.stop();
    }

    /**
     * Creates and enables each plug-in whose plugin.yml the loader holds, with its commands
     */
    public void load(ClassLoader loader) throws Exception
    {
        for(URL url : Collections.list(loader.getResources("plugin.yml")))
        {
            PluginDescriptionFile description = new PluginDescriptionFile(url);

            for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
            {
                commands.put(command.getKey(), new PluginCommand(command.getKey(), (String)command.getValue().getOrDefault("usage", "/<command>")));
            }

            JavaPlugin plugin = JavaPlugin.create(loader, description);
            plugins.add(plugin);
            plugin.onEnable();
        }
    }

    /**
     * Runs one of Steve's actions; false once he stops the server
     */
    public boolean run(String line)
    {
        String[] words = line.trim().split(" ");

        try
        {
            switch(words[0])
            {
                case "stop":
                    return false;
                case "chat":
                    PlayerChatEvent chat = call(new PlayerChatEvent(player, line.trim().substring(4).trim()));
                    if(!chat.isCancelled())
                    {
                        broadcastMessage("<" + player.getDisplayName() + "> " + chat.getMessage());
                    }
                    break;
                case "slot":
                    Inventory inventory = player.getOpenInventory();
                    call(new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(words[1]))));
                    break;
                case "set":
                    block(words).setType(Material.valueOf(words[4]));
                    break;
                case "look":
                    player.setTargetBlock(block(words));
                    break;
                case "click":
                    Block clicked = block(words);
                    if(!call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, clicked)).isCancelled() && clicked.getState() instanceof Chest)
                    {
                        player.openInventory(((Chest)clicked.getState()).getInventory());
                    }
                    break;
                case "break":
                    Block broken = block(words);
                    if(!call(new BlockBreakEvent(broken)).isCancelled())
                    {
                        broken.setType(Material.AIR);
                    }
                    break;
                default:
                    PlayerCommandPreprocessEvent command = call(new PlayerCommandPreprocessEvent(player, line.trim()));
                    if(!command.isCancelled())
                    {
                        dispatchCommand(player, command.getMessage().replaceFirst("/", ""));
                    }
            }
        }
        catch(Exception e)
        {
            print("Error: " + e);
        }

        return true;
    }

    private Block block(String[] words)
    {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private <T extends Event> T call(T event)
    {
        pluginManager.callEvent(event);
        return event;
    }

    public void stop()
    {
        for(JavaPlugin plugin : plugins)
        {
            plugin.onDisable();
        }
    }

    /**
     * Prints a line without its colour codes
     */
    public void print(String line)
    {
        out.println(line.replaceAll("\u00A7.", ""));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());

        if(command == null)
        {
            sender.sendMessage("Unknown command");
            return false;
        }

        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public PluginCommand getPluginCommand(String name)
    {
        return commands.get(name);
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    /**
     * Prints the message once, unlike Bukkit, where it is sent to every player and the console and
     * the number of recipients is returned.
     */
    public void broadcastMessage(String message)
    {
        print(message);
    }

    /**
     * The holder argument is ignored, unlike Bukkit, where the created inventory reports it as its
     * holder.
     */
    public Inventory createInventory(Object holder, int size, String title)
    {
        return new Inventory(size, title);
    }

    public File getPluginsFolder()
    {
        return pluginsFolder;
    }
}
