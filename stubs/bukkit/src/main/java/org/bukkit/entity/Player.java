// Stand-in for the Bukkit API: the player, who stands at a location and aims at a block.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class Player extends HumanEntity
{
    private final String name;
    private final Location location;
    private Block target;

    public Player(String name, Location location)
    {
        super(location.world);
        this.name = name;
        this.location = location;
    }

    public String getDisplayName()
    {
        return name;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setTargetBlock(Block target)
    {
        this.target = target;
    }

    /**
     * The block aimed at, or an AIR block when none is aimed at within the range
     */
    public Block getTargetBlock(Set<Material> transparent, int range)
    {
        if(target == null || Math.sqrt(Math.pow(target.getX() - location.x, 2) + Math.pow(target.getY() - location.y, 2) + Math.pow(target.getZ() - location.z, 2)) > range)
        {
            return new Block((int)location.x, (int)location.y, (int)location.z);
        }

        return target;
    }

    public boolean performCommand(String command)
    {
        return Bukkit.getServer().dispatchCommand(this, command);
    }
}
