// Stand-in: the entity types the plug-in names.
package org.bukkit.entity;

public enum EntityType { ARROW }
