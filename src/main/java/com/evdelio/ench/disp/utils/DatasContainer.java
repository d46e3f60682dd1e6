/*
 * Holds the plugin's shared static state: an in-memory map from dispenser blocks to their
 * enchantment levels, the loaded storage and messages configurations, the fixed set of
 * enchantments that are persisted, and one boolean flag. Everything is static, so all callers
 * share one copy, and the storage configuration must be set before FileStorageManipulator reads or
 * writes it.
 */
package com.evdelio.ench.disp.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;

public class DatasContainer {
	
	/**
	 * The getter hands out this live map, so callers add and remove entries on it directly, keyed
	 * by Block equality.
	 */
	private static HashMap<Block, Map<Enchantment, Integer>> enchantedDispensers = new HashMap<>();
	public static HashMap<Block, Map<Enchantment, Integer>> getEnchantedDispensers() {
		return enchantedDispensers;
	}
	
	private static FileConfiguration dispensersFileStorage;
	public static FileConfiguration getDispensersFileStorage() {
		return dispensersFileStorage;
	}
	public static void setDispensersFileStorage(FileConfiguration fileStorage) {
		DatasContainer.dispensersFileStorage = fileStorage;
	}
	
	private static FileConfiguration messagesConfig;
	public static FileConfiguration getMessagesConfig() {
		return messagesConfig;
	}
	public static void setMessagesConfig(FileConfiguration config) {
		DatasContainer.messagesConfig = config;
	}

	/**
	 * Only these four arrow enchantments are scanned when stored blocks are loaded or removed; the
	 * getter returns this same array.
	 */
	private static Enchantment[] allowedEnchantments = {
			Enchantment.ARROW_DAMAGE,
			Enchantment.ARROW_FIRE,
			Enchantment.ARROW_INFINITE,
			Enchantment.ARROW_KNOCKBACK
			};
		public static Enchantment[] getAllowedEnchantments() {
		return allowedEnchantments;
	}
	
	/**
	 * Stays false until the setter is called.
	 */
	private static boolean onlyArrowsWithInfinity;
	public static boolean isOnlyArrowsWithInfinity() {
		return onlyArrowsWithInfinity;
	}
	public static void setOnlyArrowsWithInfinity(boolean onlyArrowsWithInfinity) {
		DatasContainer.onlyArrowsWithInfinity = onlyArrowsWithInfinity;
	}
}
