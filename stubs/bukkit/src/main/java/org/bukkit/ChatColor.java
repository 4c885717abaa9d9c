// Stand-in for the Bukkit API: colours, as text, are the colour codes.
package org.bukkit;

public enum ChatColor
{
    RED('c'),
    GREEN('a'),
    GOLD('6');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00A7" + code;
    }
}
