// Stand-in for RedisBungee: its network is the one stand-in proxy.
package com.imaginarycode.minecraft.redisbungee;

import lombok.Getter;

public class RedisBungee
{

    @Getter
    private static final RedisBungeeAPI api = new RedisBungeeAPI();
}
