// Stand-in for the Bukkit API: a block of a world, with the state that its type gives it.
package org.bukkit.block;

import org.bukkit.Material;

public class Block
{
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockState state = new BlockState();

    public Block(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType()
    {
        return type;
    }

    public void setType(Material type)
    {
        this.type = type;
        state = type == Material.CHEST ? new Chest() : type == Material.COMMAND_BLOCK ? new CommandBlock() : new BlockState();
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getZ()
    {
        return z;
    }

    public BlockState getState()
    {
        return state;
    }
}
