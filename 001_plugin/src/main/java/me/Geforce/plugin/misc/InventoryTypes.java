/*
 * Kinds of block that getCommandBlock can be asked to check for.
 */
package me.Geforce.plugin.misc;

public enum InventoryTypes
{
    CHEST,
    DISPENSER,
    COMMAND_BLOCK,
}
