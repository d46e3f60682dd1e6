/*
 * Copies enchantments from the item in the centre crafting slot onto a crafted dispenser. Only
 * allowed enchantments for which the crafter holds the matching permission are copied.
 */
package com.evdelio.ench.disp.events;

import com.evdelio.ench.disp.utils.DatasContainer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class DispenserCraft implements Listener {

	@EventHandler
	public void onDispenserCraft(PrepareItemCraftEvent e) {
		if (e.getRecipe() == null) return;
		// The first viewer of the crafting inventory is treated as the crafter for every
		// permission check.
		final HumanEntity crafter = e.getViewers().get(0);
		final ItemStack result = e.getRecipe().getResult();
		if (result.getType().equals(Material.DISPENSER) && crafter.hasPermission("EnchantedDispensers.craft")) {
			// Index 4 of the 3x3 matrix is the centre slot.
			final ItemStack bow = e.getInventory().getMatrix()[4];
			final Map<Enchantment, Integer> finalEnchs = new HashMap<Enchantment, Integer>();
			final Map<Enchantment, Integer> bowEnchs = bow.getEnchantments();
			// The per-enchantment permission node lowercases the name and strips underscores, so
			// ARROW_FIRE needs EnchantedDispensers.craft.arrowfire.
			for (final Enchantment ench : DatasContainer.getAllowedEnchantments())
				if (bowEnchs.containsKey(ench) && crafter.hasPermission("EnchantedDispensers.craft." + ench.getName().toLowerCase().replace("_", "")))
					finalEnchs.put(ench, bowEnchs.get(ench));
			result.addUnsafeEnchantments(finalEnchs);
			// Slot 0 of a crafting inventory is the result slot, so the enchanted result is what
			// the player sees.
			e.getInventory().setItem(0, result);
		}
	}
}
