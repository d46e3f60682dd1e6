/*
 * Applies a dispenser's stored enchantments to what it fires. onShoot saves the block's
 * enchantment map in a field and raises a flag when an arrow is dispensed. arrowShoot then uses
 * the next arrow spawn to apply fire, power, knockback and pickup rules, so the dispense event
 * must come before that spawn. Infinity is handled in onShoot by putting the dispensed item back
 * into the dispenser.
 */
package com.evdelio.ench.disp.events;

import com.evdelio.ench.disp.EnchantedDispensers;
import com.evdelio.ench.disp.utils.DatasContainer;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class DispenserShoot implements Listener {

	private boolean arrowShot = false;
	private Map<Enchantment, Integer> appliedEnchantments;

	@EventHandler
	public void onShoot(BlockDispenseEvent e) {
		if (DatasContainer.getEnchantedDispensers().containsKey(e.getBlock())) {
			appliedEnchantments = DatasContainer.getEnchantedDispensers().get(e.getBlock());
			final ItemStack thrownItem = e.getItem();
			// Any material whose name contains ARROW sets the flag, such as ARROW or TIPPED_ARROW,
			// except SPECTRAL_ARROW.
			if (thrownItem.getType().toString().contains("ARROW") && !thrownItem.getType().equals(Material.SPECTRAL_ARROW))
				arrowShot = true;
			if (appliedEnchantments.containsKey(Enchantment.ARROW_INFINITE)) {
				// With infinity-only-for-arrows set, only plain ARROW items are returned to the
				// dispenser.
				if(!DatasContainer.isOnlyArrowsWithInfinity() || thrownItem.getType().equals(Material.ARROW)) {
					final InventoryHolder dispenserHolder = (InventoryHolder) e.getBlock().getState();
					// When a matching stack is still present, the item is added back at once;
					// otherwise the add is deferred one tick through the scheduler.
					if (dispenserHolder.getInventory().containsAtLeast(thrownItem, 1))
						dispenserHolder.getInventory().addItem(thrownItem);
					else
						Bukkit.getScheduler().scheduleSyncDelayedTask(EnchantedDispensers.plugin, new Runnable() {
							public void run() {
								final InventoryHolder dispenserHolder = (InventoryHolder) e.getBlock().getState();
								dispenserHolder.getInventory().addItem(thrownItem);
							}
						}, 1L);
				}
			}
		}
	}

	@EventHandler
	public void arrowShoot(EntitySpawnEvent e) {
		if (e.getEntityType().equals(EntityType.ARROW) && arrowShot) {
			arrowShot = false;
			final Arrow arrow = (Arrow) e.getEntity();
			if (appliedEnchantments.containsKey(Enchantment.ARROW_FIRE)) {
				// 1728000 ticks is 86400 seconds at 20 ticks per second, so the arrow burns for a
				// full day of game time.
				arrow.setFireTicks(1728000);
			}
			if (appliedEnchantments.containsKey(Enchantment.ARROW_DAMAGE)) {
				// Damage rises by a quarter of the base per level plus one. For example, base 2.0
				// with level 1 gives 2.0 + 2.0*2*0.25 = 3.0.
				arrow.setDamage(arrow.getDamage() + arrow.getDamage() * (appliedEnchantments.get(Enchantment.ARROW_DAMAGE) + 1) * 0.25);
			}
			if (appliedEnchantments.containsKey(Enchantment.ARROW_KNOCKBACK)) {
				arrow.setKnockbackStrength(appliedEnchantments.get(Enchantment.ARROW_KNOCKBACK));
			}
			if (appliedEnchantments.containsKey(Enchantment.ARROW_INFINITE) && DatasContainer.isOnlyArrowsWithInfinity()) {
				// Under the arrows-only infinity rule, fired arrows can be picked up only in
				// creative mode, so the returned arrow cannot also be collected.
				arrow.setPickupStatus(AbstractArrow.PickupStatus.CREATIVE_ONLY);
			}
		}
	}
}
