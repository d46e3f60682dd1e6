// Stand-in: a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
	private final ItemStack item;
	private final Player player;

	public BlockPlaceEvent(Block block, ItemStack item, Player player) { super(block); this.item = item; this.player = player; }
	public ItemStack getItemInHand() { return item; }
	public Player getPlayer() { return player; }
}
