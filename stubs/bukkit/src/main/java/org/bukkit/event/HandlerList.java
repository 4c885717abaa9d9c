// Stand-in for the Bukkit API: takes a listener's handlers off the server.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList
{
    public static void unregisterAll(Listener listener)
    {
        Bukkit.getServer().getPluginManager().unregisterEvents(listener);
    }
}
