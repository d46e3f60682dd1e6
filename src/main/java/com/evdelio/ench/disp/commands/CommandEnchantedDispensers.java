/*
 * Runs the plugin's one command, which accepts only the single argument reload, in any letter
 * case. A sender holding EnchantedDispensers.reload triggers loadPlugin and gets the reloaded
 * message; anyone else gets cant-reload.
 */
package com.evdelio.ench.disp.commands;

import com.evdelio.ench.disp.EnchantedDispensers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandEnchantedDispensers implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes the server show the command's usage text.
		if (args.length != 1 || !args[0].equalsIgnoreCase("reload"))
			return false;
		if (sender.hasPermission("EnchantedDispensers.reload")) {
			EnchantedDispensers.plugin.loadPlugin();
			sender.sendMessage(EnchantedDispensers.getMessage("reloaded"));
		} else
			sender.sendMessage(EnchantedDispensers.getMessage("cant-reload"));
		return true;
	}

}
