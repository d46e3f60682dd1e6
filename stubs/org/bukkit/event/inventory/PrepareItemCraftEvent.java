// Stand-in: a crafting grid shows the result of its recipe to its viewer.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class PrepareItemCraftEvent {
	private final CraftingInventory inventory;
	private final HumanEntity viewer;

	public PrepareItemCraftEvent(CraftingInventory inventory, HumanEntity viewer) { this.inventory = inventory; this.viewer = viewer; }
	public Recipe getRecipe() { return inventory.getRecipe(); }
	public List<HumanEntity> getViewers() { return Collections.singletonList(viewer); }
	public CraftingInventory getInventory() { return inventory; }
}
