/*
 * Shows a nine-slot keypad of stone buttons for the chest at the given coordinates and appends
 * each pressed digit to the code entered so far. Each click builds a fresh menu that carries the
 * code in its title and opens it for the player. Once the code equals the one stored in the
 * plugin's chestCodes under the "x y z" key, the chest inventory at that position is opened. Each
 * instance registers itself as a listener when constructed and unregisters when its own inventory
 * closes.
 */
package me.Geforce.plugin;

import java.util.Arrays;

import me.Geforce.plugin.misc.HelpfulMethods;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Button;

/**
 * Stores the selected keys for the password.
 *
 */
public class KeypadInputMenu implements Listener
{
	private plugin_Test pluginInstance;
	private int xCoord;
	private int yCoord;
	private int zCoord;
	/**
	 * Slot i holds the button for digit i + 1, so slots 0 to 8 show digits 1 to 9.
	 */
	private ItemStack keys[] = new ItemStack[9];
	private Inventory inventory;
	
	// Input code can be no longer than ten characters!
	private String inputCode = "";
	
	/**
	 * Starts a keypad with an empty code and a title without digits.
	 */
	public KeypadInputMenu(plugin_Test plugin, int xCoord, int yCoord, int zCoord)
	{
		this.pluginInstance = plugin;
		this.inventory = Bukkit.getServer().createInventory(null, 9, "Locked. Input code:");
		
		this.xCoord = xCoord;
		this.yCoord = yCoord;
		this.zCoord = zCoord;
		
		this.keys[0] = createItem(1);
		this.keys[1] = createItem(2);
		this.keys[2] = createItem(3);
		this.keys[3] = createItem(4);
		this.keys[4] = createItem(5);
		this.keys[5] = createItem(6);
		this.keys[6] = createItem(7);
		this.keys[7] = createItem(8);
		this.keys[8] = createItem(9);
		
		for (int i = 0; i < keys.length; i++)
			this.inventory.setItem(i, this.keys[i]);
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Used after each press to carry the code so far into a new menu. After pressing 4 and then 2,
	 * the title ends in "42".
	 */
	public KeypadInputMenu(plugin_Test plugin, int xCoord, int yCoord, int zCoord, String inputCode)
	{
		this.pluginInstance = plugin;
		this.inventory = Bukkit.getServer().createInventory(null, 9, "Locked. Input code: " + inputCode);
		
		this.xCoord = xCoord;
		this.yCoord = yCoord;
		this.zCoord = zCoord;
		this.inputCode = inputCode;
		
		this.keys[0] = createItem(1);
		this.keys[1] = createItem(2);
		this.keys[2] = createItem(3);
		this.keys[3] = createItem(4);
		this.keys[4] = createItem(5);
		this.keys[5] = createItem(6);
		this.keys[6] = createItem(7);
		this.keys[7] = createItem(8);
		this.keys[8] = createItem(9);
		
		for (int i = 0; i < keys.length; i++)
			this.inventory.setItem(i, this.keys[i]);
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * The digit is stored as both the display name and the stack amount, so the slot's count shows
	 * the key. For example, createItem(7) gives seven buttons named "7".
	 */
	private ItemStack createItem(int stackSize)
	{
		ItemStack item = new Button(Material.STONE_BUTTON).toItemStack();

		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList("Input a '" + stackSize + "'"));
		meta.setDisplayName(stackSize + "");

		item.setItemMeta(meta);
		item.setAmount(stackSize);

		return item;
	}
	
	public void show(Player p)
	{
		p.openInventory(inventory);
	}
	
	public Inventory asInventory()
	{ return this.inventory; }
	
	@EventHandler
	public void onItemClicked(InventoryClickEvent event)
	{
		// The digit is read from the display name, so clicks in other inventories and on items
		// without a name are ignored.
		if (!event.getInventory().equals(inventory) || event.getCurrentItem() == null || 
			event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getItemMeta().getDisplayName() == null)
			return;
		
		// Builds the key parts with single spaces between them, the same format that CommandLock
		// writes into chestCodes.
		String x = String.valueOf(this.xCoord), y = String.valueOf(this.yCoord), z = String.valueOf(this.zCoord);
		
		// The name is matched as a pattern against each index, so a digit name such as "3" matches
		// only i = 3 and the body runs once per key press.
		for (int i = 0; i <= keys.length; i++)
		{
			if (event.getCurrentItem().getItemMeta().getDisplayName().matches("" + i))
			{
				// Cancelling keeps the button from being taken out of the keypad.
				event.setCancelled(true);
				
				// A code of ten characters takes no more digits, although the click stays
				// cancelled.
				if (inputCode.length() > 9)
					return;
				
				inputCode += event.getCurrentItem().getItemMeta().getDisplayName();
				
				// The old menu's listener is removed by onInventoryClosed when its inventory
				// closes.
				KeypadInputMenu updatedMenu = new KeypadInputMenu(pluginInstance, this.xCoord, this.yCoord, this.zCoord, inputCode);
				updatedMenu.show((Player) event.getWhoClicked());
				
				// Checked after every digit, so the chest opens as soon as the entered code equals
				// the stored one. With a stored "42", pressing 4 and then 2 opens it.
				if (pluginInstance.chestCodes.containsKey(x + " " + y + " " + z) && inputCode.equals(pluginInstance.chestCodes.get(x + " " + y + " " + z)))
					event.getWhoClicked().openInventory(HelpfulMethods.getInventoryAtPos(event.getWhoClicked().getWorld(), this.xCoord, this.yCoord,this.zCoord, InventoryType.CHEST));
			}
		}
	}
	
	@EventHandler
	public void onInventoryClosed(InventoryCloseEvent event)
	{
		if (event.getInventory().equals(inventory))
			HandlerList.unregisterAll(this);
	}
}
