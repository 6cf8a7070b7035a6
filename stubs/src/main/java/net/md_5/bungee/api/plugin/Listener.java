// Stand-in for BungeeCord's Listener.
package net.md_5.bungee.api.plugin;

public interface Listener
{
}
