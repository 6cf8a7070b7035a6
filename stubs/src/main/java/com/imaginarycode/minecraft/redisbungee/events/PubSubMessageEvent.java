// Stand-in for RedisBungee's PubSubMessageEvent.
package com.imaginarycode.minecraft.redisbungee.events;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Extends no Event, unlike RedisBungee's.
 */
@Getter
@AllArgsConstructor
public class PubSubMessageEvent
{

    private final String channel;
    private final String message;
}
