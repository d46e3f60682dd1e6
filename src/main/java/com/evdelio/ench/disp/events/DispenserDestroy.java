/*
 * Keeps the enchanted-dispenser map and file storage in step when such blocks are broken or
 * exploded, and puts the enchantments back on the dropped dispenser item. onBreak stores the
 * enchantments in this listener's fields and onDrop consumes them. This relies on the
 * BlockDropItemEvent for a block arriving after its BlockBreakEvent.
 */
package com.evdelio.ench.disp.events;

import com.evdelio.ench.disp.utils.DatasContainer;
import com.evdelio.ench.disp.utils.FileStorageManipulator;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class DispenserDestroy implements Listener {

	private Map<Enchantment, Integer> appliedEnchantments;
	/**
	 * Set by onBreak only when the breaker may gather, and reset by onDrop after one use.
	 */
	private boolean dropped = false;

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreak(BlockBreakEvent e) {
		// Reset on every break so that a drop from an ordinary block does not reuse older
		// enchantments.
		dropped = false;
		final Block b = e.getBlock();
		if (!e.isCancelled() && DatasContainer.getEnchantedDispensers().containsKey(b)) {
			if(e.getPlayer().hasPermission("EnchantedDispensers.gather")) {
				dropped = true;
				appliedEnchantments = DatasContainer.getEnchantedDispensers().get(b);
			}
			// The entry is removed whether or not the player can gather; without that permission
			// the dispenser drops unenchanted.
			DatasContainer.getEnchantedDispensers().remove(b);
			FileStorageManipulator.removeBlock(b);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onExplode(EntityExplodeEvent e) {
		// Exploded blocks lose their record, and no enchantments are reapplied to their drops.
		if (!e.isCancelled())
			for (final Block b : e.blockList())
				if (DatasContainer.getEnchantedDispensers().remove(b) != null)
					FileStorageManipulator.removeBlock(b);
	}

	@EventHandler
	public void onDrop(BlockDropItemEvent e) {
		if (dropped) {
			dropped = false;
			for (final Item droppedItem : e.getItems()) {
				final ItemStack item = droppedItem.getItemStack();
				if (item.getType().equals(Material.DISPENSER)) {
					item.addUnsafeEnchantments(appliedEnchantments);
					// Only the first dispenser item among the drops receives the enchantments.
					break;
				}
			}
		}
	}
}
