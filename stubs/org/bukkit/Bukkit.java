// Stand-in: static access to the server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	/**
	 * Both return the server itself, not Bukkit's own types.
	 */
	public static Server getPluginManager() { return server; }
	public static Server getScheduler() { return server; }
	public static Server getWorld(String name) { return server.getWorld(name); }
}
