/*
 * Handles /lock, which stores a passcode for a chest in the plugin's chestCodes under the key "x y
 * z". The chest is taken from three coordinate arguments, or otherwise from the block returned by
 * HelpfulMethods.getSelectedBlock. Checks run in order: player sender, argument count, passcode
 * length, config flag, then block type and any existing code. A code is set only once, and a chest
 * that already has one is left unchanged without a message.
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

public class CommandLock implements CommandExecutor
{
	public plugin_Test pluginInstance;
	
	public CommandLock(plugin_Test plugin)
	{ pluginInstance = plugin; }
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] commandArgs)
	{
		if (!(sender instanceof Player))
		{
			pluginInstance.logger.info("Only players can use this command!");
			return true;
		}
		
		Player player = (Player) sender;
		
		if (command.getName().equalsIgnoreCase("lock"))
		{
			if (commandArgs.length != 1 && commandArgs.length != 4)
			{
				player.sendMessage(ChatColor.RED + "Usage: /lock <chestPasscode> OR /lock <chestXCoord> <chestYCoord> <chestZCoord> <chestPasscode>");
				return true;
			}
			
			// Because && binds tighter than ||, this tests argument 0 in the one-argument form and
			// argument 3 in the four-argument form. The ten-character limit matches what the
			// keypad accepts.
			if (commandArgs.length == 1 && commandArgs[0].length() > 10 || commandArgs.length == 4 && commandArgs[3].length() > 10)
			{
				player.sendMessage(ChatColor.RED + "The passcode must be less then (or equal to) ten characters long.");
				return true;
			}
			
			// This check runs after argument validation, so usage errors are reported even when
			// the feature is off.
			if (pluginInstance.getConfig().getBoolean("allowChestLocking") == false)
			{
				player.sendMessage(ChatColor.RED + "This feature has been disabled by the server owner.");
				return true;
			}
			
			if (commandArgs.length == 4)
			{
				// A non-numeric coordinate reports usage, and the coordinates are resolved in the
				// sender's own world.
				int x, y, z;
				try
				{ x = Integer.parseInt(commandArgs[0]); y = Integer.parseInt(commandArgs[1]); z = Integer.parseInt(commandArgs[2]); }
				catch (NumberFormatException e)
				{
					player.sendMessage(ChatColor.RED + "Usage: /lock <chestPasscode> OR /lock <chestXCoord> <chestYCoord> <chestZCoord> <chestPasscode>");
					return true;
				}
				Block block = player.getWorld().getBlockAt(x, y, z);
				
				if (block.getType() == Material.CHEST)
				{
					// Only a chest with no code gets one. A non-chest block or an already locked
					// chest produces no message.
					if (pluginInstance.chestCodes.get(x + " " + y + " " + z) == null)
					{
						pluginInstance.chestCodes.put(x + " " + y + " " + z, commandArgs[3]);
						player.sendMessage(ChatColor.GREEN + "This chest's passcode was set to '" + commandArgs[3] + "'.");
					}
				}
			} else if (commandArgs.length == 1)
			{
				Block block = HelpfulMethods.getSelectedBlock(player, 5);
				// String concatenation gives the same key as the integer form; for example, -3,
				// 64, 10 becomes "-3 64 10".
				String x = String.valueOf(block.getX()), y = String.valueOf(block.getY()), z = String.valueOf(block.getZ());
				
				if (block.getType() == Material.CHEST)
				{
					if (pluginInstance.chestCodes.get(x + " " + y + " " + z) == null)
					{
						pluginInstance.chestCodes.put(x + " " + y + " " + z, commandArgs[0]);
						player.sendMessage(ChatColor.GREEN + "This chest's passcode was set to '" + commandArgs[0] + "'.");
					}
				}
			}
		}
		
		return true;
	}
}
