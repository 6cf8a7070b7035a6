// Stand-in for BungeeCord's YamlConfiguration, through SnakeYAML.
package net.md_5.bungee.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationProvider
{

    @Override
    public Configuration load(File file) throws IOException
    {
        Map<String, Object> map = new Yaml().load( new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 ) );
        return new Configuration( map != null ? map : new LinkedHashMap<>() );
    }

    @Override
    public void save(Configuration config, File file) throws IOException
    {
        Files.write( file.toPath(), new Yaml().dumpAsMap( config.self ).getBytes( StandardCharsets.UTF_8 ) );
    }
}
