// Stand-in for BungeeCord's Configuration.
package net.md_5.bungee.config;

import java.util.Map;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Configuration
{

    final Map<String, Object> self;

    public String getString(String path)
    {
        return getString( path, null );
    }

    public String getString(String path, String def)
    {
        // Flat keys here; BungeeCord treats dots as nested sections.
        Object value = self.get( path );
        return value instanceof String ? (String) value : def;
    }

    public void set(String path, Object value)
    {
        self.put( path, value );
    }
}
