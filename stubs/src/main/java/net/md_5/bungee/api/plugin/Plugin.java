// Stand-in for BungeeCord's Plugin.
package net.md_5.bungee.api.plugin;

import java.io.File;
import java.util.logging.Logger;
import lombok.Getter;
import lombok.Setter;
import net.md_5.bungee.api.ProxyServer;

/**
 * BungeeCord sets these itself; setters exist only here.
 */
@Getter
@Setter
public class Plugin
{

    private final Logger logger = Logger.getLogger( getClass().getSimpleName() );
    private ProxyServer proxy;
    private File dataFolder;

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }
}
