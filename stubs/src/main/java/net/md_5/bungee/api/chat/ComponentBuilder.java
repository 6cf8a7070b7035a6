// Stand-in for BungeeCord's ComponentBuilder: the text as a client gets it.
package net.md_5.bungee.api.chat;

import lombok.AllArgsConstructor;
import net.md_5.bungee.api.ChatColor;

@AllArgsConstructor
public class ComponentBuilder
{

    private String text;

    public ComponentBuilder color(ChatColor color)
    {
        text = color + text;
        return this;
    }

    public String create()
    {
        return text;
    }
}
