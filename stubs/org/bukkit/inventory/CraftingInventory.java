// Stand-in: a crafting grid; slot 0 is the result, 1 to 9 the matrix.
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory extends Inventory {
	private final Recipe recipe;

	public CraftingInventory(Recipe recipe, ItemStack... matrix) {
		super(10);
		this.recipe = recipe;
		items[0] = recipe.getResult();
		System.arraycopy(matrix, 0, items, 1, 9);
	}
	public Recipe getRecipe() { return recipe; }
	public ItemStack[] getMatrix() { return Arrays.copyOfRange(items, 1, 10); }
}
