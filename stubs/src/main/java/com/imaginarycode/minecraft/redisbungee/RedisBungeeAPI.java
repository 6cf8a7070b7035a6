// Stand-in for RedisBungee's API, on the one stand-in proxy.
package com.imaginarycode.minecraft.redisbungee;

import com.imaginarycode.minecraft.redisbungee.events.PubSubMessageEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class RedisBungeeAPI
{

    private final Set<String> channels = new HashSet<>();

    public void registerPubSubChannels(String... channels)
    {
        this.channels.addAll( Arrays.asList( channels ) );
    }

    public void unregisterPubSubChannels(String... channels)
    {
        this.channels.removeAll( Arrays.asList( channels ) );
    }

    /**
     * Ignores expensiveLookup and finds only players online on this one proxy, unlike RedisBungee,
     * which resolves names across its network.
     */
    public UUID getUuidFromName(String name, boolean expensiveLookup)
    {
        ProxiedPlayer player = ProxyServer.getInstance().getPlayer( name );
        return player != null ? player.getUniqueId() : null;
    }

    public boolean isPlayerOnline(UUID player)
    {
        return ProxyServer.getInstance().getPlayers().stream().anyMatch( p -> p.getUniqueId().equals( player ) );
    }

    public void sendChannelMessage(String channel, String message)
    {
        if ( channels.contains( channel ) ) ProxyServer.getInstance().getPluginManager().callEvent( new PubSubMessageEvent( channel, message ) );
    }
}
