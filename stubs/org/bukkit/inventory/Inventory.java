// Stand-in: slots of stacks, counted and joined.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	final ItemStack[] items;

	public Inventory(int size) { items = new ItemStack[size]; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack stack : items)
			if (item.isSimilar(stack))
				amount -= stack.getAmount();
		return amount <= 0;
	}
	/**
	 * There is no stack size cap and no leftovers are returned here; Bukkit caps stacks and
	 * returns what did not fit.
	 */
	public void addItem(ItemStack... stacks) {
		add: for (ItemStack stack : stacks) {
			for (ItemStack same : items)
				if (stack.isSimilar(same)) {
					same.setAmount(same.getAmount() + stack.getAmount());
					continue add;
				}
			items[Arrays.asList(items).indexOf(null)] = stack.clone();
		}
	}
}
