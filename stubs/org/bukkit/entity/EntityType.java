// Stand-in: the entity types named here.
package org.bukkit.entity;

public enum EntityType { ARROW }
