// Stand-in for the Bukkit API: the material data of a button.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Button
{
    private final Material type;

    public Button(Material type)
    {
        this.type = type;
    }

    public ItemStack toItemStack()
    {
        return new ItemStack(type);
    }
}
