/*
 * Handles /trap, which marks a block as booby-trapped by putting true into the plugin's
 * trappedBlocks under the key "x y z". The block comes from three coordinate arguments, or
 * otherwise from HelpfulMethods.getSelectedBlock. The coordinate form accepts any block type,
 * while a looked-at air block is ignored. A block that is already trapped is left as it is without
 * a message.
 */
package me.Geforce.plugin.commands;

import me.Geforce.plugin.misc.HelpfulMethods;
import me.Geforce.plugin.plugin_Test;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTrap implements CommandExecutor
{
	private plugin_Test pluginInstance;
	
	public CommandTrap(plugin_Test plugin)
	{ this.pluginInstance = plugin; }
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] commandArgs)
	{
		if (!(sender instanceof Player))
		{
			pluginInstance.logger.info("Only players can use this command!");
			return true;
		}
		
		Player player = (Player) sender;
		
		if (command.getName().equalsIgnoreCase("trap"))
		{
			// Only zero or three arguments are valid; anything else prints usage before the config
			// flag is checked.
			if (commandArgs.length != 0 && commandArgs.length != 3)
			{
				player.sendMessage(ChatColor.RED + "Usage: /trap OR /trap <blockX> <blockY> <blockZ>");
				return true;
			}
			
			if (pluginInstance.getConfig().getBoolean("allowBoobyTraps") == false)
			{
				player.sendMessage(ChatColor.RED + "This feature has been disabled by the server owner.");
				return true;
			}
			
			if (commandArgs.length == 3)
			{
				int x, y, z;
				try
				{ x = Integer.parseInt(commandArgs[0]); y = Integer.parseInt(commandArgs[1]); z = Integer.parseInt(commandArgs[2]); }
				catch (NumberFormatException e)
				{
					player.sendMessage(ChatColor.RED + "Usage: /trap OR /trap <blockX> <blockY> <blockZ>");
					return true;
				}
				Block block = player.getWorld().getBlockAt(x, y, z);
				
				// A missing entry or a stored false counts as untrapped, and both are set to true.
				if (!pluginInstance.trappedBlocks.containsKey(x + " " + y + " " + z)
						|| pluginInstance.trappedBlocks.get(x + " " + y + " " + z) == false)
				{
					pluginInstance.trappedBlocks.put(x + " " + y + " " + z, true);
					player.sendMessage(ChatColor.GREEN + "Set booby trap on block '" + block.getType() + "' at X:" + x + " Y:" + y + " Z:" + z + ".");
				}
			} else if (commandArgs.length == 0)
			{
				Block block = HelpfulMethods.getSelectedBlock(player, 5);
				
				// An air target ends the command silently.
				if (block.getType() == Material.AIR)
					return true;
				
				String x = String.valueOf(block.getX()), y = String.valueOf(block.getY()), z = String.valueOf(block.getZ());
				
				if (!pluginInstance.trappedBlocks.containsKey(x + " " + y + " " + z) || pluginInstance.trappedBlocks.get(x + " " + y + " " + z) == false)
				{
					pluginInstance.trappedBlocks.put(x + " " + y + " " + z, true);
					player.sendMessage(ChatColor.GREEN + "Set booby trap on block '" + block.getType() + "' at X:" + x + " Y:" + y + " Z:" + z + ".");
				}
			}
		}
		return true;
	}
}
