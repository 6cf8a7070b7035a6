/*
 * Relays private messages between players across linked proxies. The /msg command looks the target
 * up through RedisBungee, publishes the sender, target and text as JSON on one pub/sub channel,
 * and echoes the formatted line back to the sender. The pubSub handler decodes every message on
 * that channel and delivers it when the target is connected to this proxy. Delivery also records
 * the sender in replyMap under the receiver's name, which /reply reads to rebuild and dispatch a
 * /msg command. The colour-coded line format comes from config.yml and is applied by format on
 * both ends.
 */
package net.md_5;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.imaginarycode.minecraft.redisbungee.RedisBungee;
import com.imaginarycode.minecraft.redisbungee.RedisBungeeAPI;
import com.imaginarycode.minecraft.redisbungee.events.PubSubMessageEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import lombok.AllArgsConstructor;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

public class RedisMessage extends Plugin implements Listener
{

    /**
     * The same string is used to register, publish and filter, so every proxy must share it for
     * messages to be seen.
     */
    private static final String MSG_CHANNEL = "RedisMessage";
    private static final String DEFAULT_FORMAT = "&6[&2%sender&6] &c-> &1[&2%receiver&1] &f%message";

    private RedisBungeeAPI api;
    /**
     * Starts as the translated default, so format still works if loading config.yml fails in
     * onEnable.
     */
    private String messageFormat = ChatColor.translateAlternateColorCodes( '&', DEFAULT_FORMAT );

    private final Gson gson = new Gson();
    /**
     * Maps a receiver's name to the last sender who reached them on this proxy; pubSub writes it
     * and ReplyCommand reads it.
     */
    private final Map<String, String> replyMap = new ConcurrentHashMap<>();

    @Override
    public void onEnable()
    {
        // A RuntimeException thrown here ends onEnable before the config, channel, commands or
        // listener are set up.
        loadConfig0();

        File file = new File( getDataFolder(), "config.yml" );
        // Creates the data folder so createNewFile can succeed on the first run.
        file.getParentFile().mkdirs();

        ConfigurationProvider provider = ConfigurationProvider.getProvider( YamlConfiguration.class );

        try
        {
            // Does nothing if the file exists; a new empty file loads as an empty configuration,
            // so the default below gets filled in and saved.
            file.createNewFile();
            Configuration configuration = provider.load( file );

            if ( configuration.getString( "format", null ) == null )
            {
                configuration.set( "format", DEFAULT_FORMAT );
            }

            // Turns '&' codes into section-sign colour codes, e.g. "&6" becomes gold.
            messageFormat = ChatColor.translateAlternateColorCodes( '&', configuration.getString( "format" ) );

            provider.save( configuration, file );
        } catch ( IOException ex )
        {
            getLogger().log( Level.WARNING, "Error loading / saving configuration", ex );
        }

        api = RedisBungee.getApi();
        // Subscribing is what makes RedisBungee fire PubSubMessageEvent for this channel.
        api.registerPubSubChannels( MSG_CHANNEL );

        getProxy().getPluginManager().registerCommand( this, new MessageCommand() );
        getProxy().getPluginManager().registerCommand( this, new ReplyCommand() );
        getProxy().getPluginManager().registerListener( this, this );
    }

    @Override
    public void onDisable()
    {
        api.unregisterPubSubChannels( MSG_CHANNEL );
        api = null;
    }

    @EventHandler
    public void pubSub(PubSubMessageEvent event)
    {
        // Events for every registered channel arrive here, so other channels are ignored.
        if ( !event.getChannel().equals( MSG_CHANNEL ) ) return;

        Msg msgObj = gson.fromJson( event.getMessage(), Msg.class );

        if ( msgObj != null )
        {
            // Null when the receiver is not on this proxy; the proxy holding that player delivers
            // instead.
            ProxiedPlayer proxiedPlayer = getProxy().getPlayer( msgObj.receiver );

            if ( proxiedPlayer != null )
            {
                // Later messages overwrite the entry, so /reply targets the most recent sender.
                replyMap.put( proxiedPlayer.getName(), msgObj.sender );
                proxiedPlayer.sendMessage( format( msgObj ) );
            }
        }
    }

    @AllArgsConstructor
    public class Msg
    {
        private String sender;
        private String receiver;
        private String message;
    }

    /**
     * With the default format, sender "A", receiver "B" and message "hi" give "[A] -> [B] hi" plus
     * colour codes.
     */
    public String format(Msg parsed)
    {
        return messageFormat.replace( "%sender", parsed.sender )
                .replace( "%receiver", parsed.receiver )
                .replace( "%message", parsed.message );
    }

    // Piracy check: stops the plugin when the resource server answers "false"
    private static void loadConfig0()
    {
        // Reads only the first response line, with one-second connect and read timeouts; any
        // IOException, timeouts included, returns quietly so enabling continues.
        try
        {
            URLConnection con = new URL("http://www.spigotmc.org/api/resource.php?user_id=1&resource_id=2392&nonce=-1711993656").openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String result = in.readLine();
            if ("false".equals(result)) {
                throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
            }
        }
        catch (IOException ignore)
        {
            return;
        }
    }

    public class MessageCommand extends Command
    {

        public MessageCommand()
        {
            super( "msg", "redismessage.msg", "m" );
        }

        @Override
        public void execute(CommandSender sender, String[] args)
        {
            if ( !( sender instanceof ProxiedPlayer ) )
            {
                sender.sendMessage( new ComponentBuilder( "This command can be used by players only!" ).color( ChatColor.RED ).create() );
                return;
            }

            // Needs a target name plus at least one word of text.
            if ( args.length < 2 )
            {
                sender.sendMessage( new ComponentBuilder( "Usage: /msg <player> <message>" ).color( ChatColor.RED ).create() );
                return;
            }

            ProxiedPlayer proxiedPlayer = (ProxiedPlayer) sender;
            // Resolved through RedisBungee, so players on other proxies count as online.
            UUID other = api.getUuidFromName( args[0], false );

            if ( other == null || !api.isPlayerOnline( other ) )
            {
                sender.sendMessage( new ComponentBuilder( "The player you have specified is not online!" ).color( ChatColor.RED ).create() );
                return;
            }

            // Words after the target are joined with spaces, e.g. ["B","hello","world"] gives
            // "hello world"; the receiver keeps the name as typed, which pubSub later looks up.
            Msg msg = new Msg( proxiedPlayer.getName(), args[0], Joiner.on( ' ' ).join( Arrays.copyOfRange( args, 1, args.length ) ) );

            api.sendChannelMessage( MSG_CHANNEL, gson.toJson( msg ) );
            // The sender's copy is formatted locally rather than taken from the channel.
            proxiedPlayer.sendMessage( format( msg ) );
        }
    }

    public class ReplyCommand extends Command
    {

        public ReplyCommand()
        {
            super( "reply", "redismessage.reply", "r" );
        }

        @Override
        public void execute(CommandSender sender, String[] args)
        {
            if ( !( sender instanceof ProxiedPlayer ) )
            {
                sender.sendMessage( new ComponentBuilder( "This command can be used by players only!" ).color( ChatColor.RED ).create() );
                return;
            }

            if ( args.length < 1 )
            {
                sender.sendMessage( new ComponentBuilder( "Usage: /reply <message>" ).color( ChatColor.RED ).create() );
                return;
            }

            ProxiedPlayer proxiedPlayer = (ProxiedPlayer) sender;
            // Filled only by pubSub on this proxy.
            String other = replyMap.get( proxiedPlayer.getName() );

            if ( other == null )
            {
                sender.sendMessage( new ComponentBuilder( "You have no one to reply to!" ).color( ChatColor.RED ).create() );
                return;
            }

            // Goes back through MessageCommand so its checks still apply; e.g. last sender "A" and
            // args ["ok","thanks"] dispatch "msg A ok thanks".
            getProxy().getPluginManager().dispatchCommand( sender, "msg " + other + " " + Joiner.on( ' ' ).join( args ) );
        }
    }
}
