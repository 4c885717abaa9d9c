/*
 * Static helpers for the plugin: serializing the coordinate map to and from disk, looking up
 * blocks, chests and command blocks, parsing stored "x y z" strings, and substituting saved keys
 * into text. For substitution, checkForKeys splits text on spaces, strips "." and "!" from each
 * token with replaceProhibitedChars, and replaces matching keys using the plugin's map.
 * insertPrems and getLastUsedSlot rely on the map's insertion order to find the newest entry.
 */
package me.Geforce.plugin.misc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Scanner;

import me.Geforce.plugin.plugin_CoordinateNotation;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class HelpfulMethods
{
    /**
     * Characters removed from a token before it is matched against stored keys.
     */
    private static String[] prohibitedChars = {".", "!"};
    /**
     * Serializes the object to the file at the given path
     */
    public static <T> void saveHashMap(T obj, String path) throws Exception
    {
        // Uses standard Java serialization, so every object in the graph must be Serializable.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
        oos.writeObject(obj);

        oos.flush();
        oos.close();
    }

    /**
     * Deserializes an object from the file at the given path
     */
    @SuppressWarnings("unchecked")
    public static <T> T getHashMap(String path) throws Exception
    {
        try(FileInputStream fis = new FileInputStream(path); ObjectInputStream ois = new ObjectInputStream(fis))
        {
            // The cast is unchecked; a file holding another type fails only later, where the
            // caller uses the value.
            return (T) ois.readObject();
        }
    }

    /**
     * Returns the command block at the specified x, y, and z coordinates,
     * or throws a WrongUsageException if there is none
     */
    public static CommandBlock getCommandBlock(World world, int x, int y, int z, InventoryTypes typeToCheckFor)
    {
        Block block = world.getBlockAt(x, y, z);
        BlockState bs = block.getState();

        // Only COMMAND_BLOCK can succeed; any other type throws even when the block is a command
        // block.
        if(typeToCheckFor == InventoryTypes.COMMAND_BLOCK && bs instanceof CommandBlock)
        {
            return (CommandBlock)bs;
        }

        throw new WrongUsageException("Block at X: " + x + " Y:" + y + " Z: " + z + " doesn't have an inventory!");
    }

    /**
     * Returns the inventory of the chest at the specified x, y, and z coordinates,
     * or throws a WrongUsageException if there is none
     */
    public static Inventory getInventoryAtPos(World world, int x, int y, int z, InventoryType typeToCheckFor)
    {
        BlockState bs = world.getBlockAt(x, y, z).getState();

        // Only CHEST is accepted; every other inventory type throws.
        if(typeToCheckFor == InventoryType.CHEST && bs instanceof Chest)
        {
            return ((Chest)bs).getInventory();
        }

        throw new WrongUsageException("Block at X: " + x + " Y:" + y + " Z: " + z + " doesn't have an inventory!");
    }

    public static Block getSelectedBlock(Player player, int range)
    {
        // Passing null for the transparent set means only air is looked through; range is in
        // blocks.
        return player.getTargetBlock(null, range);
    }

    public static String[] splitCoordinates(plugin_CoordinateNotation plugin, String coords)
    {
        // Expects three space-separated integers; anything else makes Scanner throw instead of
        // returning partial results.
        Scanner scanner = new Scanner(coords);
        scanner.useDelimiter(" ");

        return new String[] {
                String.valueOf(scanner.nextInt()),
                String.valueOf(scanner.nextInt()),
                String.valueOf(scanner.nextInt())
        };
    }

    public static String insertPrems(plugin_CoordinateNotation plugin, String command)
    {
        if(command.contains("$getprem") && !plugin.blockLocs.isEmpty())
        {
            String prevCoords = getLastUsedSlot(plugin);
            // Replaces every occurrence, for example "/tp $getprem" becomes "/tp 10 64 -20"; an
            // empty map leaves the text unchanged.
            return command.replace("$getprem", prevCoords);
        }

        return command;
    }

    public static String getLastUsedSlot(plugin_CoordinateNotation plugin)
    {
        // Takes the last value in the LinkedHashMap's insertion order; an empty map throws, so
        // callers check isEmpty first.
        return (String)plugin.blockLocs.values().toArray()[plugin.blockLocs.values().toArray().length -1];
    }

    public static String checkForKeys(plugin_CoordinateNotation pluginInstance, String command)
    {
        String tempCommand = command;

        Scanner scanner = new Scanner(command);
        scanner.useDelimiter(" ");

        while(scanner.hasNext())
        {
            String next = scanner.next();

            // Stripping happens only for the lookup, so "$home!" matches "$home" while the
            // surrounding text keeps the other characters.
            next = replaceProhibitedChars(next);

            if(pluginInstance.blockLocs.containsKey(next))
            {
                // Replaces every occurrence of the key anywhere in the text, not only the current
                // token.
                tempCommand = tempCommand.replace(next, pluginInstance.blockLocs.get(next));
            }
        }

        return tempCommand;
    }
    public static String replaceProhibitedChars(String string)
    {
        String tempString = string;

        for(String character : prohibitedChars)
        {
            if(tempString.contains(character))
                tempString = tempString.replace(character, "");
        }

        return tempString;
    }
}
