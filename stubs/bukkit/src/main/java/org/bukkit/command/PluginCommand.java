// Stand-in for the Bukkit API: a command of a plug-in's plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage)
    {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args)
    {
        if(!executor.onCommand(sender, this, label, args))
        {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
