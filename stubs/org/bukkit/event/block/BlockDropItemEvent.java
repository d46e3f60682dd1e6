// Stand-in: a broken block drops its items.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.entity.Item;

public class BlockDropItemEvent {
	private final List<Item> items;

	public BlockDropItemEvent(List<Item> items) { this.items = items; }
	public List<Item> getItems() { return items; }
}
