/*
 * Rewrites player commands and chat lines that mention saved coordinates. Each message first has
 * "$getprem" replaced by the newest saved coordinates, then every space-separated "$key" token
 * that matches a stored key is replaced by its "x y z" value. If the text changed, the original
 * event is cancelled and the edited version is reissued: commands are run again as the player, and
 * chat is rebroadcast under the player's display name.
 */
package me.Geforce.plugin.listeners;

import me.Geforce.plugin.misc.HelpfulMethods;
import me.Geforce.plugin.plugin_CoordinateNotation;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CNListener implements Listener
{
    private plugin_CoordinateNotation pluginInstance;

    public CNListener(plugin_CoordinateNotation plugin)
    {
        pluginInstance = plugin;
    }

    @EventHandler
    public void onCommandFired(PlayerCommandPreprocessEvent event)
    {
        // getrem and getprem commands are passed through untouched.
        if(event.getMessage().replaceFirst("/", "").startsWith("getrem") || event.getMessage().replaceFirst("/", "").startsWith("getprem"))
        {
            return;
        }

        String unedittedCommand = event.getMessage();
        String edittedCommand = unedittedCommand;

        // The "$getprem" replacement happens before the key lookup, so both forms can appear in
        // one message.
        if(event.getMessage().contains("$getprem"))
        {
            edittedCommand = HelpfulMethods.insertPrems(pluginInstance, unedittedCommand);
        }

        edittedCommand = HelpfulMethods.checkForKeys(pluginInstance, edittedCommand);

        // Unchanged text is left to Bukkit's normal handling; only substituted text is cancelled
        // and resent.
        if(!unedittedCommand.equals(edittedCommand))
        {
            event.setCancelled(true);

            event.getPlayer().sendMessage(ChatColor.GOLD + "[Coordinate Notation] Executing command: " + edittedCommand);
            // performCommand expects the command without its leading slash, so only the first "/"
            // is removed.
            event.getPlayer().performCommand(edittedCommand.replaceFirst("/", ""));
        }
    }

    @EventHandler
    public void onChatMessagePosted(PlayerChatEvent event)
    {
        String unedittedMessage = event.getMessage();
        String edittedMessage = unedittedMessage;

        if(event.getMessage().contains("$getprem"))
        {
            edittedMessage = HelpfulMethods.insertPrems(pluginInstance, unedittedMessage);
        }

        edittedMessage = HelpfulMethods.checkForKeys(pluginInstance, edittedMessage);

        if(!unedittedMessage.equals(edittedMessage))
        {
            event.setCancelled(true);

            event.getPlayer().sendMessage(ChatColor.GOLD + "[Coordinate Notation] Overriding chat message: " + unedittedMessage);

            // Because the original chat event was cancelled, the "<name> message" line is built
            // and broadcast by hand.
            Bukkit.getServer().broadcastMessage("<" + event.getPlayer().getDisplayName() + "> " + edittedMessage);
        }
    }
}
