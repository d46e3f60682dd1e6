// Stand-in: a player.
package org.bukkit.entity;

public class Player extends HumanEntity {
	public Player(String... permissions) { super(permissions); }
}
