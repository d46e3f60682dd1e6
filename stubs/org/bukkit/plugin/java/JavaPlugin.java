// Stand-in: a plug-in and its files.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public Command getCommand(String name) { return server.getCommand(name); }
	/**
	 * Null until reloadConfig runs; Bukkit loads the file on the first call and fills gaps from
	 * the jar's config.yml.
	 */
	public FileConfiguration getConfig() { return config; }
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/" + name)) {
			if (in == null)
				throw new IllegalArgumentException(name);
			if (!file.exists())
				Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void onEnable() {}
}
