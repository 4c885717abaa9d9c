// Stand-in for the Bukkit API: a plug-in's plugin.yml, read from where it lies.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugin.yml from a URL into a map; unlike Bukkit, a missing name, main or version throws
 * nothing.
 */
public class PluginDescriptionFile
{
    private final URL source;
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(URL source) throws IOException
    {
        this.source = source;

        try(InputStream in = source.openStream())
        {
            yaml = new Yaml().load(in);
        }
    }

    public URL getSource()
    {
        return source;
    }

    public String getName()
    {
        return (String)yaml.get("name");
    }

    public String getVersion()
    {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain()
    {
        return (String)yaml.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        return (Map<String, Map<String, Object>>)yaml.getOrDefault("commands", new LinkedHashMap<String, Object>());
    }
}
