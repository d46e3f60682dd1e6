// Stand-in: a position in a world.
package org.bukkit;

public class Location {
	/**
	 * The world is the Server itself in this stub, unlike Bukkit, where a Location holds a World.
	 */
	private final Server world;
	private final double x, y, z;

	public Location(Server world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Server getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
}
