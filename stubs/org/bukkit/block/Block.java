// Stand-in: a block; its state is itself.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Block implements InventoryHolder {
	private final Location location;
	/**
	 * Every block has these nine slots whatever its type; a Bukkit Block has no inventory, and
	 * only container states do.
	 */
	private final Inventory inventory = new Inventory(9);
	private Material type = Material.AIR;

	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public Block getState() { return this; }
	public Inventory getInventory() { return inventory; }
}
