/*
 * Records a placed dispenser as enchanted when the item it came from carries enchantments. Allowed
 * enchantments for which the player holds per-enchantment place permissions are stored both in the
 * shared map and in file storage.
 */
package com.evdelio.ench.disp.events;

import com.evdelio.ench.disp.EnchantedDispensers;
import com.evdelio.ench.disp.utils.DatasContainer;
import com.evdelio.ench.disp.utils.FileStorageManipulator;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class DispenserPlace implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlace(BlockPlaceEvent e) {
		if(!e.isCancelled()) {
			final Block block = e.getBlock();
			final ItemStack placedItem = e.getItemInHand();
			// Unenchanted dispensers pass through untouched; only enchanted ones need the place
			// permission.
			if (block.getType().equals(Material.DISPENSER) && placedItem.getEnchantments().size() != 0)
				if(e.getPlayer().hasPermission("EnchantedDispensers.place")) {
					final Map<Enchantment, Integer> finalEnchs = new HashMap<Enchantment, Integer>();
					final Map<Enchantment, Integer> itemEnchs = placedItem.getEnchantments();
					for (final Enchantment ench : DatasContainer.getAllowedEnchantments())
						if (itemEnchs.containsKey(ench) && e.getPlayer().hasPermission("EnchantedDispensers.place." + ench.getName().toLowerCase().replace("_", "")))
							finalEnchs.put(ench, itemEnchs.get(ench));
					// If no enchantment passes the filter, the placement still succeeds but the
					// block is not recorded, so it acts as an ordinary dispenser.
					if(finalEnchs.size() != 0) {
						DatasContainer.getEnchantedDispensers().put(block, finalEnchs);
						FileStorageManipulator.saveBlock(block, finalEnchs);
					}
				} else {
					// Without EnchantedDispensers.place, the placement is cancelled and the
					// cant-place message is sent.
					e.setCancelled(true);
					e.getPlayer().sendMessage(EnchantedDispensers.getMessage("cant-place"));
				}
		}
	}

}
