// Stand-in: an event at a block, which a handler may cancel.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockEvent {
	private final Block block;
	private boolean cancelled;

	public BlockEvent(Block block) { this.block = block; }
	public Block getBlock() { return block; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
