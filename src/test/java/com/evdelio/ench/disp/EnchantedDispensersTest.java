/*
 * Drives the plugin through the stub server. Every test writes storage.yml into a temporary
 * plugins folder and builds a fresh Server, which enables the plugin. It then fires events or
 * commands and checks the plugin's dispenser map, the saved storage file and the messages each
 * sender received. Players hold only the permission names a test passes in; the console sender
 * holds all of them.
 */
package com.evdelio.ench.disp;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdelio.ench.disp.utils.DatasContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnchantedDispensersTest {

	/**
	 * Keys are enchantment names and entries are world,x,y,z:level. So the block at 1,0,0 has all
	 * four enchantments and those at 2, 3 and 4 have only ARROW_FIRE 1, giving four distinct
	 * blocks.
	 */
	static final String STORED = "ARROW_FIRE: ['world,1,0,0:1', 'world,2,0,0:1', 'world,3,0,0:1', 'world,4,0,0:1']\nARROW_DAMAGE: ['world,1,0,0:2']\nARROW_KNOCKBACK: ['world,1,0,0:1']\nARROW_INFINITE: ['world,1,0,0:1']";
	/**
	 * Taken once per test instance; the assertions rely on it being the plugin's live map, so
	 * later changes show up in it.
	 */
	final Map<Block, Map<Enchantment, Integer>> dispensers = DatasContainer.getEnchantedDispensers();

	@TempDir
	File folder;
	Server server;

	/**
	 * Paths lie under plugins/EnchantedDispensers, the data folder Server derives from
	 * plugin.yml's name. Null text writes nothing and just returns the path, which is what stored
	 * needs.
	 */
	File data(String name, String text) throws Exception {
		File file = new File(folder, "plugins/EnchantedDispensers/" + name);
		file.getParentFile().mkdirs();
		if (text != null)
			Files.write(file.toPath(), text.getBytes());
		return file;
	}

	// A dispenser stands at world,1,0,0.
	Block start(String storage) throws Exception {
		// Written before the Server exists, because its constructor already enables the plugin,
		// and that load reads this file.
		data("storage.yml", storage);
		server = new Server(folder);
		Block block = server.getBlockAt(1, 0, 0);
		block.setType(DISPENSER);
		return block;
	}

	static ItemStack item(Material type, Object... enchs) {
		ItemStack item = new ItemStack(type, 1);
		for (int i = 0; i < enchs.length; i += 2)
			item.addUnsafeEnchantments(Collections.singletonMap((Enchantment) enchs[i], (Integer) enchs[i + 1]));
		return item;
	}

	List<String> stored(String ench) throws Exception {
		return YamlConfiguration.loadConfiguration(data("storage.yml", null)).getStringList(ench);
	}

	@Test
	void startLoadsStoredDispensers() throws Exception {
		// Prepends a gone,1,0,0:1 entry to every list. Server.getWorld gives null for any name but
		// world, and the log still counts 4 blocks, so such entries are skipped.
		Block block = start(STORED.replace("[", "['gone,1,0,0:1', "));
		assertEquals(item(AIR, ARROW_FIRE, 1, ARROW_DAMAGE, 2, ARROW_KNOCKBACK, 1, ARROW_INFINITE, 1).getEnchantments(), dispensers.get(block));
		assertTrue(server.console.get(0).endsWith("Loaded 4 blocks"));
	}

	@Test
	void unknownLocaleWarnsAndLeavesMessagesEmpty() throws Exception {
		data("config.yml", "locale: xx");
		start("");
		assertTrue(server.console.get(1).contains("Check the locale setting"));
		assertEquals("", EnchantedDispensers.getMessage("cant-place"));
	}

	@Test
	void reloadReadsStorageAgainOnlyWithPermission() throws Exception {
		start("");
		data("storage.yml", STORED);
		Player player = new Player();
		server.dispatchCommand(player, "enchanted-dispensers reload");
		// With no argument the executor returns false, and the stub Command sends the usage with
		// <command> replaced by the label.
		server.dispatchCommand(player, "enchanted-dispensers");
		assertEquals(Arrays.asList("§cYou may not reload EnchantedDispensers.", "/enchanted-dispensers reload"), player.messages);
		assertTrue(dispensers.isEmpty());
		server.dispatchCommand(server.getConsoleSender(), "enchanted-dispensers reload");
		assertEquals(4, dispensers.size());
		assertTrue(server.console.contains("§aEnchantedDispensers reloaded."));
	}

	@Test
	void craftTakesTheBowsPermittedArrowEnchantments() throws Exception {
		start("");
		Recipe recipe = new Recipe(new ItemStack(DISPENSER, 1));
		ItemStack[] grid = new ItemStack[9];
		grid[4] = item(BOW, ARROW_FIRE, 1, ARROW_DAMAGE, 3, DURABILITY, 2);
		CraftingInventory crafted = new CraftingInventory(recipe, grid), plain = new CraftingInventory(recipe, grid);
		// Only ARROW_DAMAGE 3 reaches the result: ARROW_FIRE has no permission for this viewer,
		// and DURABILITY is not carried over.
		server.callEvent(new PrepareItemCraftEvent(crafted, new Player("EnchantedDispensers.craft", "EnchantedDispensers.craft.arrowdamage")));
		server.callEvent(new PrepareItemCraftEvent(plain, new Player("EnchantedDispensers.craft.arrowdamage")));
		assertEquals(item(AIR, ARROW_DAMAGE, 3).getEnchantments(), crafted.getItem(0).getEnchantments());
		assertTrue(plain.getItem(0).getEnchantments().isEmpty());
	}

	@Test
	void placeStoresThePermittedEnchantments() throws Exception {
		start("");
		Block block = server.getBlockAt(10, 64, -5);
		block.setType(DISPENSER);
		ItemStack item = item(DISPENSER, ARROW_FIRE, 1, ARROW_DAMAGE, 3);
		// Holding only place.arrowfire, without EnchantedDispensers.place, this player is refused:
		// the event is cancelled and nothing is stored.
		Player denied = new Player("EnchantedDispensers.place.arrowfire");
		BlockPlaceEvent event = new BlockPlaceEvent(block, item, denied);
		server.callEvent(event);
		assertTrue(event.isCancelled());
		assertEquals(Arrays.asList("§cYou may not place enchanted dispensers."), denied.messages);
		assertTrue(dispensers.isEmpty());
		server.callEvent(new BlockPlaceEvent(block, item, new Player("EnchantedDispensers.place", "EnchantedDispensers.place.arrowfire", "EnchantedDispensers.place.arrowdamage")));
		assertEquals(item.getEnchantments(), dispensers.get(block));
		assertEquals(Arrays.asList("world,10,64,-5:1"), stored("ARROW_FIRE"));
	}

	@Test
	void rightClickListsTheEnchantments() throws Exception {
		Block block = start(STORED);
		Player player = new Player();
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		assertTrue(player.messages.containsAll(Arrays.asList("§6Enchantments:", "§7Flame 1", "§7Power 2")));
	}

	@Test
	void dispenseShootsEnchantedArrowsAndKeepsOnlyArrows() throws Exception {
		Block block = start(STORED);
		Inventory inventory = block.getInventory();
		inventory.setItem(0, new ItemStack(ARROW, 5));
		Arrow arrow = server.dispense(block);
		// From the stub's base damage of 2.0, Power 2 gives 3.5; Punch 1 sets knockback 1, and
		// Infinity makes pickup creative-only.
		assertTrue(arrow.getFireTicks() > 0);
		assertEquals(3.5, arrow.getDamage());
		assertEquals(1, arrow.getKnockbackStrength());
		assertEquals(AbstractArrow.PickupStatus.CREATIVE_ONLY, arrow.getPickupStatus());
		// The stub took one of the 5 arrows before the event, so a full count shows the plugin put
		// it back.
		assertEquals(5, inventory.getItem(0).getAmount());
		inventory.setItem(0, new ItemStack(ARROW, 1));
		server.dispense(block);
		server.tick();
		assertEquals(1, inventory.getItem(0).getAmount());
		inventory.setItem(0, new ItemStack(SPECTRAL_ARROW, 1));
		// A spectral arrow is not given back: its slot stays empty even after the tick.
		server.dispense(block);
		server.tick();
		assertNull(inventory.getItem(0));
		server.callEvent(new EntitySpawnEvent(arrow = new Arrow()));
		assertEquals(0, arrow.getFireTicks());
	}

	@Test
	void breakDropsTheEnchantedDispenserOnlyWithGather() throws Exception {
		Block block = start(STORED);
		Player gatherer = new Player("EnchantedDispensers.gather");
		assertEquals(4, server.breakBlock(block, gatherer).get(0).getItemStack().getEnchantments().size());
		// This block is AIR, yet the explosion still removes its entry from storage. With 1,0,0
		// gone by the earlier break, ARROW_FIRE keeps only 2 and 3.
		server.callEvent(new EntityExplodeEvent(Arrays.asList(server.getBlockAt(4, 0, 0))));
		assertEquals(Arrays.asList("world,2,0,0:1", "world,3,0,0:1"), stored("ARROW_FIRE"));
		server.callEvent(new BlockBreakEvent(server.getBlockAt(3, 0, 0), gatherer)); // nothing drops, as in creative mode
		block = server.getBlockAt(2, 0, 0);
		block.setType(DISPENSER);
		// Without gather the drop is plain. With 2 broken here and 3 removed by the bare event,
		// the map ends empty.
		assertTrue(server.breakBlock(block, new Player()).get(0).getItemStack().getEnchantments().isEmpty());
		assertTrue(dispensers.isEmpty());
	}
}
