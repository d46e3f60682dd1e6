// Stand-in: the server, also its one world.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<String> console = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new HashMap<>();
	private long ticks;
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			console.add(message);
			System.out.println(message);
		}
		public boolean hasPermission(String name) { return true; }
	};

	@SuppressWarnings("unchecked")
	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (String name : declared.keySet())
			commands.put(name, new Command(declared.get(name).get("usage")));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; server.tick())
			server.dispatchCommand(server.getConsoleSender(), line);
	}

	public CommandSender getConsoleSender() { return consoleSender; }
	public Server getWorld(String name) { return getName().equals(name) ? this : null; }
	public String getName() { return "world"; }
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(new Location(this, x, y, z)));
	}
	public Command getCommand(String name) { return commands.get(name); }

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		if (commands.containsKey(words[0]))
			commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getAnnotation(EventHandler.class).priority() == priority
							&& method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
	}

	/**
	 * Tasks are keyed by Runnable, so one scheduled twice runs once here, while Bukkit schedules
	 * each call. Tasks run only when tick() is called.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, ticks + delay); }

	public void tick() {
		ticks++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
	}

	/**
	 * Uses the first filled slot, spends the item before the event and ignores a cancel. Bukkit
	 * picks a random filled slot, and a cancel keeps the item unshot. Only ARROW spawns anything
	 * here.
	 */
	public Arrow dispense(Block block) throws ReflectiveOperationException {
		Inventory inventory = block.getInventory();
		int slot = 0;
		while (inventory.getItem(slot) == null)
			slot++;
		ItemStack stack = inventory.getItem(slot), item = stack.clone();
		item.setAmount(1);
		stack.setAmount(stack.getAmount() - 1);
		if (stack.getAmount() == 0)
			inventory.setItem(slot, null);
		callEvent(new BlockDispenseEvent(block, item));
		if (item.getType() != Material.ARROW)
			return null;
		Arrow arrow = new Arrow();
		callEvent(new EntitySpawnEvent(arrow));
		return arrow;
	}

	/**
	 * A cancelled BlockBreakEvent still breaks the block here, whereas Bukkit would keep it.
	 */
	public List<Item> breakBlock(Block block, Player player) throws ReflectiveOperationException {
		callEvent(new BlockBreakEvent(block, player));
		List<Item> drops = new ArrayList<>();
		drops.add(new Item(new ItemStack(block.getType(), 1)));
		block.setType(Material.AIR);
		callEvent(new BlockDropItemEvent(drops));
		return drops;
	}
}
