/*
 * Shows a player who right-clicks an enchanted dispenser its stored enchantments: a header
 * message, then one line per enchantment taken from the messages file.
 */
package com.evdelio.ench.disp.events;

import com.evdelio.ench.disp.EnchantedDispensers;
import com.evdelio.ench.disp.utils.DatasContainer;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class DisplayEnchantments implements Listener {

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && DatasContainer.getEnchantedDispensers().containsKey(e.getClickedBlock())) {
			final Player p = e.getPlayer();
			p.sendMessage(EnchantedDispensers.getMessage("show-enchantments"));
			final Map<Enchantment, Integer> enchs = DatasContainer.getEnchantedDispensers().get(e.getClickedBlock());
			for (final Enchantment ench : enchs.keySet())
				p.sendMessage(EnchantedDispensers.getMessage("enchantments." + ench.getName()).replace("%lvl", enchs.get(ench) + ""));
		}
	}

}
