// Stand-in for the Bukkit API: the kinds of block and item.
package org.bukkit;

public enum Material
{
    AIR,
    STONE,
    CHEST,
    COMMAND_BLOCK,
    STONE_BUTTON,
}
