// Stand-in for BungeeCord's ChatColor.
package net.md_5.bungee.api;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum ChatColor
{

    RED( "\u00a7c" );

    private final String code;

    @Override
    public String toString()
    {
        return code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        // Keeps the code letter's case; BungeeCord lowercases it.
        return textToTranslate.replaceAll( "\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7" );
    }
}
