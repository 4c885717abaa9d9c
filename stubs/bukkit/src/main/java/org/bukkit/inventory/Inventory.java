// Stand-in for the Bukkit API: an inventory, with its title and its slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory
{
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title)
    {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }

    /**
     * Lists the title and the filled slots; Bukkit inventories have no such text form.
     */
    @Override
    public String toString()
    {
        List<String> names = new ArrayList<String>();

        for(ItemStack item : items)
        {
            if(item != null)
            {
                names.add(item.toString());
            }
        }

        return "'" + title + "': " + names;
    }
}
