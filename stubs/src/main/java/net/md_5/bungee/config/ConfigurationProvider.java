// Stand-in for BungeeCord's ConfigurationProvider.
package net.md_5.bungee.config;

import java.io.File;
import java.io.IOException;
import lombok.SneakyThrows;

public abstract class ConfigurationProvider
{

    @SneakyThrows
    public static ConfigurationProvider getProvider(Class<? extends ConfigurationProvider> provider)
    {
        // New instance per call; BungeeCord returns a shared one.
        return provider.newInstance();
    }

    public abstract Configuration load(File file) throws IOException;

    public abstract void save(Configuration config, File file) throws IOException;
}
