// Stand-in for the Bukkit API: an open inventory is closed, or another is opened over it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event
{
    private final Inventory inventory;

    public InventoryCloseEvent(Inventory inventory)
    {
        this.inventory = inventory;
    }

    public Inventory getInventory()
    {
        return inventory;
    }
}
