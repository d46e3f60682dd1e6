// Stand-in: a stack with enchantments.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * No equals or hashCode here, so two alike stacks are unequal; Bukkit's equals compares type,
 * amount and meta.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public Map<Enchantment, Integer> getEnchantments() { return new HashMap<>(enchantments); }
	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) { this.enchantments.putAll(enchantments); }
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && enchantments.equals(stack.enchantments);
	}
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.addUnsafeEnchantments(enchantments);
		return copy;
	}
}
