// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths; a root may have defaults, which are read where it has no value. */
public class ConfigurationSection {

    private final Map<String, Object> map = new LinkedHashMap<>();
    protected ConfigurationSection defaults;

    /** Only the keys of this section: no caller asks for deep ones. */
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored; in Bukkit, true also lists every nested path.
        return new LinkedHashSet<>(map.keySet());
    }

    private Object find(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).map.get(key) : null;
        }
        return value;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean isSet(String path) {
        return find(path) != null;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** Makes the sections on the path, over any plain value there; null removes. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.map.get(keys[i]);
            if (!(next instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                next = new ConfigurationSection();
                section.map.put(keys[i], next);
            }
            section = (ConfigurationSection) next;
        }
        if (value == null) {
            section.map.remove(keys[keys.length - 1]);
        } else {
            section.map.put(keys[keys.length - 1], value);
        }
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        // A section found only in the defaults is returned itself, so writes to it change the
        // defaults, unlike Bukkit, which creates an empty section at the path.
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object line : (List<?>) value) {
                list.add(String.valueOf(line));
            }
        }
        return list;
    }

    /** Puts into this section each default that it lacks. */
    protected void copyDefaults(ConfigurationSection from) {
        from.map.forEach((key, value) -> {
            Object own = map.get(key);
            if (value instanceof ConfigurationSection) {
                if (own == null) {
                    map.put(key, own = new ConfigurationSection());
                }
                if (own instanceof ConfigurationSection) {
                    ((ConfigurationSection) own).copyDefaults((ConfigurationSection) value);
                }
            } else {
                map.putIfAbsent(key, value);
            }
        });
    }

    /** The values as plain maps, for YAML. */
    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((key, value) -> values.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return values;
    }

    protected void load(Map<?, ?> values) {
        values.forEach((key, value) -> {
            ConfigurationSection section = new ConfigurationSection();
            if (value instanceof Map) {
                section.load((Map<?, ?>) value);
            }
            map.put(String.valueOf(key), value instanceof Map ? section : value);
        });
    }
}
