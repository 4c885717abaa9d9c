// Stand-in for the Bukkit API: a world that keeps its blocks by position.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public Block getBlockAt(int x, int y, int z)
    {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
    }

    public boolean createExplosion(Location location, float power, boolean setFire)
    {
        Bukkit.getServer().print("Explosion at " + location.x + " " + location.y + " " + location.z + " with power " + power);
        return true;
    }
}
