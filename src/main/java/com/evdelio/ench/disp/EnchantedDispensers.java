/*
 * Loads the plugin's settings, stored enchanted-dispenser blocks and locale messages into the
 * shared DatasContainer, then registers the command executor and the five event listeners.
 * loadPlugin has to run before any listener fires, because the listeners and getMessage all read
 * from DatasContainer. Each run of loadPlugin rebuilds that state: the config is reread, and the
 * block map is cleared before the stored blocks are loaded back.
 */
package com.evdelio.ench.disp;

import com.evdelio.ench.disp.commands.CommandEnchantedDispensers;
import com.evdelio.ench.disp.events.DispenserCraft;
import com.evdelio.ench.disp.events.DispenserDestroy;
import com.evdelio.ench.disp.events.DispenserPlace;
import com.evdelio.ench.disp.events.DispenserShoot;
import com.evdelio.ench.disp.events.DisplayEnchantments;
import com.evdelio.ench.disp.utils.DatasContainer;
import com.evdelio.ench.disp.utils.FileStorageManipulator;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantedDispensers extends JavaPlugin {

	public static EnchantedDispensers plugin;

	/**
	 * A missing key returns an empty string rather than null, and each ampersand becomes a section
	 * sign, so "&cNo" is returned as "§cNo".
	 */
	public static String getMessage(String key) {
		String result = DatasContainer.getMessagesConfig().getString(key);
		if(result == null)
			result = "";
		result = result.replace("&", "§");
		return result;
	}

	public void loadPlugin() {

		File config = new File(this.getDataFolder() + File.separator + "config.yml");
		if(!config.exists())
			this.saveDefaultConfig();
		this.reloadConfig();

		DatasContainer.setOnlyArrowsWithInfinity(this.getConfig().getBoolean("infinity-only-for-arrows"));

		File storageFile = new File(this.getDataFolder() + File.separator + "storage.yml");
		if(!storageFile.exists())
			try {
				storageFile.createNewFile();
			} catch (IOException e) {}
		DatasContainer.setDispensersFileStorage(YamlConfiguration.loadConfiguration(storageFile));

		DatasContainer.getEnchantedDispensers().clear();
		FileStorageManipulator.loadAllBlocks();

		// The locale picks the messages file, so "EN" gives messages_en.yml. If no bundled
		// resource has that name, saveResource throws and only a console warning is printed before
		// loading.
		String locale = this.getConfig().getString("locale").toLowerCase();
		File messagesFile = new File(this.getDataFolder() + File.separator + "messages_" + locale + ".yml");
		if(!messagesFile.exists())
			try {
				this.saveResource("messages_" + locale + ".yml", false);
			} catch(Exception e) {
				this.getServer().getConsoleSender().sendMessage("§cThis file doesn't exist! Check the locale setting in your config.yml");
			}
		DatasContainer.setMessagesConfig(YamlConfiguration.loadConfiguration(messagesFile));

	}

	@Override
	public void onEnable() {
		// Assigned first so the static reference exists before loading and before any listener
		// runs.
		EnchantedDispensers.plugin = this;
		loadPlugin();
		this.getCommand("enchanted-dispensers").setExecutor(new CommandEnchantedDispensers());
		Bukkit.getPluginManager().registerEvents(new DispenserCraft(), this);
		Bukkit.getPluginManager().registerEvents(new DispenserDestroy(), this);
		Bukkit.getPluginManager().registerEvents(new DispenserPlace(), this);
		Bukkit.getPluginManager().registerEvents(new DispenserShoot(), this);
		Bukkit.getPluginManager().registerEvents(new DisplayEnchantments(), this);
	}

}
