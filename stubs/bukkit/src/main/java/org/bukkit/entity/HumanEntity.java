// Stand-in for the Bukkit API: a human in a world, who may have an inventory open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends CommandSender
{
    private final World world;
    private Inventory openInventory;

    public HumanEntity(World world)
    {
        this.world = world;
    }

    public World getWorld()
    {
        return world;
    }

    public Inventory getOpenInventory()
    {
        return openInventory;
    }

    /**
     * Closes the inventory that is open, if any, and opens this one
     */
    public void openInventory(Inventory inventory)
    {
        if(openInventory != null)
        {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(openInventory));
        }

        openInventory = inventory;
        Bukkit.getServer().print("Opened " + inventory);
    }
}
