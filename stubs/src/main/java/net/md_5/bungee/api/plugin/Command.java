// Stand-in for BungeeCord's Command; the stand-in proxy grants every permission.
package net.md_5.bungee.api.plugin;

import lombok.Getter;
import net.md_5.bungee.api.CommandSender;

@Getter
public abstract class Command
{

    private final String name;
    private final String[] aliases;

    public Command(String name, String permission, String... aliases)
    {
        this.name = name;
        this.aliases = aliases;
    }

    public abstract void execute(CommandSender sender, String[] args);
}
