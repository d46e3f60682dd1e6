// Stand-in: an arrow spawns.
package org.bukkit.event.entity;

import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.EntityType;

public class EntitySpawnEvent {
	private final AbstractArrow entity;

	public EntitySpawnEvent(AbstractArrow entity) { this.entity = entity; }
	public AbstractArrow getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
}
