// Stand-in: the arrow a dispenser shoots.
package org.bukkit.entity;

public class Arrow extends AbstractArrow {
	public EntityType getType() { return EntityType.ARROW; }
}
