// Stand-in for BungeeCord's PluginManager.
package net.md_5.bungee.api.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.event.EventHandler;

public class PluginManager
{

    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public void registerCommand(Plugin plugin, Command command)
    {
        commands.put( command.getName(), command );
        for ( String alias : command.getAliases() )
            commands.put( alias, command );
    }

    public void registerListener(Plugin plugin, Listener listener)
    {
        listeners.add( listener );
    }

    /**
     * Case-sensitive and permission-free here; BungeeCord lowercases command names and checks
     * permissions.
     */
    public void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] split = commandLine.split( " " );
        Command command = commands.get( split[0] );
        if ( command != null ) command.execute( sender, Arrays.copyOfRange( split, 1, split.length ) );
    }

    @SneakyThrows
    public void callEvent(Object event)
    {
        for ( Listener listener : listeners )
            for ( Method method : listener.getClass().getMethods() )
                if ( method.isAnnotationPresent( EventHandler.class ) && method.getParameterTypes()[0].isInstance( event ) )
                    method.invoke( listener, event );
    }
}
