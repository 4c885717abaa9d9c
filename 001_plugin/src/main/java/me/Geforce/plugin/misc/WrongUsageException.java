/*
 * Unchecked exception thrown when a block lacks the expected inventory.
 */
package me.Geforce.plugin.misc;

@SuppressWarnings("serial")
public class WrongUsageException extends RuntimeException
{
    public WrongUsageException(String string)
    {
        super(string);
    }

}
