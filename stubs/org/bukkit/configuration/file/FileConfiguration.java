// Stand-in: YAML by dotted paths; sets top-level keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// List items are cast, not converted, so numbers stay numbers here; Bukkit turns them into
		// strings.
		return get(path) instanceof List ? new ArrayList<>((List<String>) get(path)) : new ArrayList<>();
	}
	public void set(String key, Object value) { root.put(key, value); }
	public void save(File file) throws IOException {
		Files.write(file.toPath(), new Yaml().dump(root).getBytes("UTF-8"));
	}
}
