// Stand-in for the Bukkit API: how a player clicks.
package org.bukkit.event.block;

public enum Action
{
    RIGHT_CLICK_BLOCK,
}
