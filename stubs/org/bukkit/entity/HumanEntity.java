// Stand-in: has only its given permissions.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class HumanEntity implements CommandSender {
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<>();

	public HumanEntity(String... permissions) { this.permissions = Arrays.asList(permissions); }
	/**
	 * Permission defaults are ignored here; a Bukkit player also has permissions whose default is
	 * true.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { messages.add(message); }
}
