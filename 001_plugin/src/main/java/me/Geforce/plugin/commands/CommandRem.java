/*
 * Handles five player commands that share the plugin's blockLocs map: rem saves the coordinates of
 * the block the player is looking at under a "$"-prefixed key, getrem looks one key up, getprem
 * shows the most recently saved entry, remclear empties the map, and showkeys lists every key.
 * Each stored value is an "x y z" string, which the chat and command listener later substitutes
 * into text. The map lives only in memory here; the plugin loads it on enable and writes it on
 * disable. Returning false makes Bukkit print the command's usage text.
 */
package me.Geforce.plugin.commands;

import me.Geforce.plugin.misc.HelpfulMethods;
import me.Geforce.plugin.plugin_CoordinateNotation;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRem implements CommandExecutor
{
    /**
     * Shared plugin whose blockLocs map holds every saved entry; all five commands read and write
     * it through this reference.
     */
    private plugin_CoordinateNotation pluginInstance;

    public CommandRem(plugin_CoordinateNotation plugin)
    {
        pluginInstance = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, final Command command, String label, final String[] commandArgs)
    {
        // Console senders have no line of sight or target block, so they are turned away and the
        // message goes to the server log instead of chat.
        if(!(commandSender instanceof Player))
        {
            pluginInstance.logger.info("Only players can use this command!");
            return true;
        }

        Player player = (Player)commandSender;

        // One executor class is registered for all five commands, so the branch is chosen by
        // command name, ignoring case.
        if(command.getName().equalsIgnoreCase("rem"))
        {
            // Traces up to 5 blocks along the player's view; if nothing solid is hit within that
            // range the result is air.
            Block block = HelpfulMethods.getSelectedBlock(player, 5);

            if(block.getType() == Material.AIR)
            {
                player.sendMessage(ChatColor.RED + "No block selected!");
                return true;
            }

            // The target block is checked before the argument count, so a player looking at air
            // gets "No block selected!" even when the arguments are also wrong.
            if(commandArgs.length != 1)
            {
                return false;
            }

            // The "$" prefix is reserved for stored keys: typing "home" stores it as "$home".
            if(commandArgs[0].startsWith("$"))
            {
                player.sendMessage(ChatColor.RED + "Keys cannot start with '$', as they are automatically added by the plugin!");
                return true;
            }

            String key = "$" + commandArgs[0];

            // Existing keys are never overwritten; remclear must run before a key name can be
            // reused.
            if(pluginInstance.blockLocs.containsKey(key))
            {
                player.sendMessage(ChatColor.RED + "There are already coordinates saved with the key '" + commandArgs[0] + "'.");
                return true;
            }

            // Stored as "x y z", for example "10 64 -20", the format that splitCoordinates parses
            // and that substitution pastes into text.
            pluginInstance.blockLocs.put(key, block.getX() + " " + block.getY() + " " + block.getZ());

            // Removes the "$" (and any spaces) for display, so "$home" is shown as "home".
            player.sendMessage(ChatColor.GREEN + "Saved coordinates: " + pluginInstance.blockLocs.get(key) + " with key '" + key.replace('$', ' ').replace(" ", "") + "'. Current block: " + block.getType());

            return true;
        }

        else if(command.getName().equalsIgnoreCase("getrem"))
        {
            if(commandArgs.length != 1)
            {
                return false;
            }

            if(pluginInstance.blockLocs.isEmpty())
            {
                player.sendMessage(ChatColor.RED + "No coordinates saved!");
                return true;
            }

            // Exactly one of the two messages below is sent, since the conditions are opposites;
            // this branch then falls through to the final return true.
            if(!pluginInstance.blockLocs.containsKey("$" + commandArgs[0]))
            {
                player.sendMessage(ChatColor.RED + "There is no coordinates saved with the key '" + commandArgs[0] + "'.");
            }

            if(pluginInstance.blockLocs.containsKey("$" + commandArgs[0]))
            {
                player.sendMessage(ChatColor.GOLD + "'" + "$" + commandArgs[0] + "' coordinates: " + pluginInstance.blockLocs.get("$" + commandArgs[0]));
            }
        }

        else if(command.getName().equalsIgnoreCase("getprem"))
        {
            if(pluginInstance.blockLocs.isEmpty())
            {
                player.sendMessage(ChatColor.RED + "No coordinates saved!");
                return true;
            }

            // Takes the newest entry in insertion order and splits it into X, Y and Z, for example
            // "10 64 -20" into "10", "64" and "-20".
            String[] coords = HelpfulMethods.splitCoordinates(pluginInstance, HelpfulMethods.getLastUsedSlot(pluginInstance));

            player.sendMessage(ChatColor.GOLD + "Last saved coordinates: X: " + coords[0] + " Y: " + coords[1] + " Z: " + coords[2]);

            return true;
        }

        else if(command.getName().equalsIgnoreCase("remclear"))
        {
            if(!pluginInstance.blockLocs.isEmpty())
            {
                // Only the in-memory map is emptied; the file on disk is replaced when the plugin
                // is disabled.
                pluginInstance.blockLocs.clear();

                player.sendMessage(ChatColor.GREEN + "Cleared all saved locations!");
            }
            else
            {
                player.sendMessage(ChatColor.RED + "No coordinates saved!");
            }
        }

        else if(command.getName().equalsIgnoreCase("showkeys"))
        {
            if(pluginInstance.blockLocs.isEmpty())
            {
                player.sendMessage(ChatColor.RED + "No coordinates saved!");
                return true;
            }

            String rems = "";
            // Keys come out in insertion order and keep their "$" prefix, so two saves give a line
            // such as "$home | $base".
            Object[] keys = pluginInstance.blockLocs.keySet().toArray();

            for(int i = 0; i < keys.length; i++)
            {

                if(i == keys.length -1)
                {
                    rems += keys[i];
                }
                else
                {
                    rems += keys[i] + " | ";
                }
            }

            player.sendMessage(ChatColor.GOLD + "Saved locations: " + rems);

            return true;
        }

        // Command names not matched above also report success, so no usage text is shown.
        return true;
    }

    private int getNextAvaliableSlot()
    {
        for(int i = 0; i < 9999; i++)
        {
            if(pluginInstance.blockLocs.get(i) == null)
                return i;
        }

        return -1;
    }
}
