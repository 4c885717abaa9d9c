/*
 * Handles right-clicks on blocks and chest breaks, using two maps on the plugin keyed by the
 * block's coordinates as an "x y z" string: trappedBlocks holds an armed flag, chestCodes a
 * chest's code. Right-clicking an armed trapped block cancels the event, turns it to air, drops
 * its entry and sets off an explosion at the player. Right-clicking a chest with a code cancels
 * the normal open and shows a keypad for that position instead. Breaking a chest whose code is
 * non-empty removes its code entry.
 */
package me.Geforce.plugin.listeners;

import me.Geforce.plugin.KeypadInputMenu;
import me.Geforce.plugin.plugin_Test;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

@SuppressWarnings("deprecation")
public class BOSListener implements Listener {
	
	private plugin_Test p;
	
	public BOSListener(plugin_Test pl) {
		p = pl;
	}

	@EventHandler
	public void onPlayerInteracted(PlayerInteractEvent e){
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK){
			onBlockRightClickedByPlayer(e.getClickedBlock(), e.getPlayer(), e);
		}
	}
	
	public void onBlockRightClickedByPlayer(Block clicked, Player player, PlayerInteractEvent e){
		 Block b = player.getWorld().getBlockAt(clicked.getX(),clicked.getY(),clicked.getZ());
		 
		 		// The key joins the three coordinates with spaces, so a block at 10, 64, -3
		 		// becomes "10 64 -3".
		 		String stringedX = String.valueOf(b.getX());
				String stringedY = String.valueOf(b.getY());
				String stringedZ = String.valueOf(b.getZ());
				
				int x = b.getX();
				int y = b.getY();
				int z = b.getZ();

				
						
				
					// A trapped block explodes when right-clicked
					if (p.trappedBlocks.containsKey(stringedX + " " + stringedY + " " + stringedZ)){
						if (p.trappedBlocks.get(stringedX + " " + stringedY + " " + stringedZ) == true){
							e.setCancelled(true);
							b.setType(Material.AIR);
							p.trappedBlocks.remove(stringedX + " " + stringedY + " " + stringedZ);
							// The blast is centred on the player rather than the block, with power
							// 7.5 and fire enabled.
							player.getWorld().createExplosion(player.getLocation(), 7.5F, true);
						}
					}
					
					
				 // A chest with a code opens the keypad instead of the chest
				 if (e.getClickedBlock().getType() == Material.CHEST){
					 if (p.chestCodes.get(stringedX + " " + stringedY + " " + stringedZ)!=null){
						 e.setCancelled(true);
						 
						 KeypadInputMenu kim = new KeypadInputMenu(p, x,y,z);
						 
						 player.openInventory(kim.asInventory());
						 
						 
					 }
				 }
				
				 
	}
		
	@EventHandler
	public void onBlockBroken(BlockBreakEvent e){
		if (e.getBlock().getType() == Material.CHEST){
				String stringedX = String.valueOf(e.getBlock().getX());
				String stringedY = String.valueOf(e.getBlock().getY());
				String stringedZ = String.valueOf(e.getBlock().getZ());
				
					if (p.chestCodes.containsKey(stringedX + " " + stringedY + " " + stringedZ)){
						// An empty code is left in the map.
						if (!(p.chestCodes.get(stringedX + " " + stringedY + " " + stringedZ).isEmpty())){
							p.chestCodes.remove(stringedX + " " + stringedY + " " + stringedZ);
						}
					}
		}
	}
}
