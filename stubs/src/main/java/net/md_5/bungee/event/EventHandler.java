// Stand-in for BungeeCord's EventHandler.
package net.md_5.bungee.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lacks BungeeCord's priority element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler
{
}
