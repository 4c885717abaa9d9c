// Stand-in for the Bukkit API: who sends commands and is sent messages; the server prints what it is sent.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender
{
    public void sendMessage(String message)
    {
        Bukkit.getServer().print(message);
    }
}
