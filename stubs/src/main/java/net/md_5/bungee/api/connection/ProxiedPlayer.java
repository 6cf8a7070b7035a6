// Stand-in for BungeeCord's ProxiedPlayer.
package net.md_5.bungee.api.connection;

import java.util.UUID;
import lombok.Getter;
import net.md_5.bungee.api.CommandSender;

public class ProxiedPlayer extends CommandSender
{

    /**
     * Random per object here; BungeeCord takes it from login.
     */
    @Getter
    private final UUID uniqueId = UUID.randomUUID();

    public ProxiedPlayer(String name)
    {
        super( name );
    }
}
