/*
 * Persists enchanted dispensers in a YAML configuration whose top-level keys are enchantment
 * names, each holding a list of "world,x,y,z:level" strings. saveBlock and removeBlock edit the
 * shared configuration kept in DatasContainer and then call saveDatas, which writes it to
 * storage.yml in the plugin's data folder. loadAllBlocks goes the other way, rebuilding
 * DatasContainer's block-to-enchantments map from the list of each allowed enchantment. The
 * storage configuration must be set in DatasContainer before any of these run.
 */
package com.evdelio.ench.disp.utils;

import com.evdelio.ench.disp.EnchantedDispensers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;

public class FileStorageManipulator {
	
	//enchname: world,x,y,z:level
	public static void saveBlock(Block block, Map<Enchantment, Integer> enchs){
		FileConfiguration storage = DatasContainer.getDispensersFileStorage();
		Location bLoc = block.getLocation();
		 // Coordinates are cast to int, so a block in world "w" at 10, 64, -3 gives "w,10,64,-3";
		 // removeBlock and loadAllBlocks match and parse this exact format.
		 String loc = bLoc.getWorld().getName() + "," + (int)bLoc.getX() + "," + (int)bLoc.getY() + "," + (int)bLoc.getZ();
		for(Enchantment ench : enchs.keySet()){
			// getStringList yields an empty list for a missing key, so the first block for an
			// enchantment starts a new list; the entry then reads like "w,10,64,-3:2".
			List<String> list = storage.getStringList(ench.getName());
			list.add(loc + ":" + enchs.get(ench));
			storage.set(ench.getName(), list);
		}
		saveDatas();
	}
	public static void removeBlock(Block block) {
		FileConfiguration storage = DatasContainer.getDispensersFileStorage();
		Location bLoc = block.getLocation();
		String loc = bLoc.getWorld().getName() + "," + (int)bLoc.getX() + "," + (int)bLoc.getY() + "," + (int)bLoc.getZ();
		// Only allowed enchantments are searched, so entries under any other key are left
		// untouched.
		for (Enchantment ench : DatasContainer.getAllowedEnchantments()){
			List<String> locationsListForEnchantment = storage.getStringList(ench.getName());
			for(String locationEntry : locationsListForEnchantment){
				// Only the location before the colon is compared, so the stored level doesn't
				// matter; the break stops iterating right after the list is modified and removes
				// just the first match per enchantment.
				if(locationEntry.split(":")[0].equals(loc)){
					locationsListForEnchantment.remove(locationEntry);
					storage.set(ench.getName(), locationsListForEnchantment);
					break;
				}
			}
		}
		saveDatas();
	}

	public static void saveDatas() {
		File storageFile = new File(EnchantedDispensers.plugin.getDataFolder() + File.separator + "storage.yml");
		if (!storageFile.exists())
			try {
				// A creation failure is ignored here; the save below reports its own IOException.
				storageFile.createNewFile();
			} catch (IOException e) {
			}
		try {
			DatasContainer.getDispensersFileStorage().save(storageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	public static void loadAllBlocks() {
		FileConfiguration storage = DatasContainer.getDispensersFileStorage();
		for(Enchantment ench : DatasContainer.getAllowedEnchantments()){ // for every type of enchantment
			List<String> locationsListForEnchantment = storage.getStringList(ench.getName());
			for(String loc : locationsListForEnchantment){
				// "w,10,64,-3:2" yields world "w" and coordinates 10, 64, -3, with the level 2
				// parsed later from after the colon; entries whose world isn't loaded are skipped.
				String[] parsedLoc = loc.split(":")[0].split(","); //0-world 1-x 2-y 3-z
				if(Bukkit.getWorld(parsedLoc[0]) == null) continue;
				Block block = Bukkit.getWorld(parsedLoc[0]).getBlockAt(Integer.parseInt(parsedLoc[1]), Integer.parseInt(parsedLoc[2]), Integer.parseInt(parsedLoc[3]));
				Map<Enchantment, Integer> enchs = DatasContainer.getEnchantedDispensers().get(block);
				// A block listed under several enchantments collects all of them into one map.
				if(enchs == null) enchs = new HashMap<>();
				enchs.put(ench, Integer.parseInt(loc.split(":")[1]));
				DatasContainer.getEnchantedDispensers().put(block, enchs);
			}
		}
		// The count is of distinct blocks, not of stored entries.
		EnchantedDispensers.plugin.getServer().getConsoleSender().sendMessage("§8[§bEnchantedDispensers§8] §aLoaded " + DatasContainer.getEnchantedDispensers().keySet().size() + " blocks");
	}

	
}
