// Stand-in for BungeeCord's proxy, started as the README says.
package net.md_5.bungee.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import lombok.Getter;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class ProxyServer
{

    @Getter
    private static ProxyServer instance;
    @Getter
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, ProxiedPlayer> players = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );

    public ProxiedPlayer getPlayer(String name)
    {
        return players.get( name );
    }

    public Collection<ProxiedPlayer> getPlayers()
    {
        return players.values();
    }

    public static void main(String[] args) throws Exception
    {
        instance = new ProxyServer();
        for ( int i = 1; i < args.length; i++ )
            instance.players.put( args[i], new ProxiedPlayer( args[i] ) );
        // Loads only the one plugin named by /plugin.yml, whereas BungeeCord loads every plugin
        // jar in its plugins folder.
        Map<String, String> description = new Yaml().load( ProxyServer.class.getResourceAsStream( "/plugin.yml" ) );
        Plugin plugin = (Plugin) Class.forName( description.get( "main" ) ).newInstance();
        plugin.setProxy( instance );
        plugin.setDataFolder( new File( args[0], description.get( "name" ) ) );
        plugin.onEnable();

        BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        for ( String line; ( line = in.readLine() ) != null; )
        {
            String[] split = line.split( " /", 2 );
            if ( split.length == 2 )
            {
                CommandSender sender = instance.getPlayer( split[0] );
                instance.pluginManager.dispatchCommand( sender != null ? sender : new CommandSender( "CONSOLE" ), split[1] );
            }
        }
        plugin.onDisable();
    }
}
