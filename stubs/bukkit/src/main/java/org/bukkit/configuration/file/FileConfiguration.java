// Stand-in for the Bukkit API: a YAML configuration with defaults; its options are itself.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private boolean copyDefaults;

    public FileConfiguration(URL defaultsSource, File file) throws IOException
    {
        defaults = read(defaultsSource);
        values = read(file.toURI().toURL());
    }

    private static Map<String, Object> read(URL source)
    {
        try(InputStream in = source.openStream())
        {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
        catch(IOException e)
        {
            return new LinkedHashMap<String, Object>();
        }
    }

    /**
     * Returns the configuration itself, unlike Bukkit, where options() returns a separate
     * FileConfigurationOptions object.
     */
    public FileConfiguration options()
    {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults)
    {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
    }

    public void save(File file) throws IOException
    {
        Map<String, Object> saved = new LinkedHashMap<String, Object>(copyDefaults ? defaults : Map.of());
        saved.putAll(values);
        file.getParentFile().mkdirs();

        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);

        try(Writer writer = new FileWriter(file))
        {
            new Yaml(options).dump(saved, writer);
        }
    }
}
