package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/** Stand-in for the Bukkit API's YAML configuration: nested maps with dotted paths, read and written by SnakeYAML. */
public class YamlConfiguration {

	private static final Tag ITEM = new Tag("!item");
	private Map<String, Object> root = new LinkedHashMap<>();

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {
			{
				// Items are written as a tagged scalar such as !item STONE 3, where Bukkit writes
				// a map keyed by ==.
				representers.put(ItemStack.class, data -> representScalar(ITEM, ((ItemStack) data).getType() + " " + ((ItemStack) data).getAmount()));
			}
		};
		Constructor constructor = new Constructor(new LoaderOptions()) {
			{
				yamlConstructors.put(ITEM, new AbstractConstruct() {
					@Override
					public Object construct(Node node) {
						String[] item = ((ScalarNode) node).getValue().split(" ");
						return new ItemStack(item[0], Integer.parseInt(item[1]));
					}
				});
			}
		};
		return new Yaml(constructor, representer, options);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// A YAML syntax error escapes here as SnakeYAML's exception, where Bukkit catches
				// and logs it.
				Map<String, Object> root = yaml().load(reader);
				if (root != null) {
					config.root = root;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml().dump(root).getBytes(StandardCharsets.UTF_8));
	}

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		node.put(keys[keys.length - 1], value);
	}

	/** Any value as text, as Bukkit gives it: "Enable: false" reads "false". */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	/**
	 * A missing or non-numeric value throws here, where Bukkit returns 0.
	 */
	public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	/** No defaults are ever set on this stand-in, so there are none to copy. */
	public YamlConfiguration options() { return this; }

	public YamlConfiguration copyDefaults(boolean copy) { return this; }
}
