// Stand-in: has @EventHandler methods.
package org.bukkit.event;

public interface Listener {}
