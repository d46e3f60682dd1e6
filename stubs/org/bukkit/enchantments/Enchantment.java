// Stand-in: the enchantments named here.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_FIRE, ARROW_INFINITE, ARROW_KNOCKBACK, DURABILITY;

	public String getName() { return name(); }
}
