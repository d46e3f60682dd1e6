// Stand-in: a YAML file; empty if unreadable.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			// Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
			Map<String, Object> data = new Yaml().load(in);
			if (data != null)
				config.root.putAll(data);
		} catch (IOException e) {}
		return config;
	}
}
