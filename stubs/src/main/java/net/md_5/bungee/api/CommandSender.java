// Stand-in for BungeeCord's CommandSender: prints "[<name>] <text>".
package net.md_5.bungee.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CommandSender
{

    @Getter
    private final String name;

    public void sendMessage(String message)
    {
        System.out.println( "[" + name + "] " + message );
    }
}
