package net.md_5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.imaginarycode.minecraft.redisbungee.RedisBungee;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.md_5.bungee.api.ProxyServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RedisMessageTest
{

    @TempDir
    Path plugins;

    private String run(String input) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn( new ByteArrayInputStream( input.getBytes( "UTF-8" ) ) );
        System.setOut( new PrintStream( out, true, "UTF-8" ) );
        // main returns only after the input ends and onDisable has run; args[0] is the plugins
        // folder and each later argument becomes an online player.
        ProxyServer.main( new String[] { plugins.toString(), "Alice", "Bob" } );
        // The plug-in has stopped, so its channel reaches nobody.
        RedisBungee.getApi().sendChannelMessage( "RedisMessage", "{sender:Bob,receiver:Alice,message:late}" );
        System.setOut( stdout );
        return out.toString( "UTF-8" );
    }

    private static String sent(String to, String sender, String receiver, String message)
    {
        // The expected default format, with § colour codes; the receiver appears as typed, so
        // "bob" stays lowercase even though the player is Bob.
        String text = "§6[§2" + sender + "§6] §c-> §1[§2" + receiver + "§1] §f" + message + "\n";
        // The receiver's line is expected first, then the sender's copy.
        return "[" + to + "] " + text + "[" + sender + "] " + text;
    }

    @Test
    public void messageAndReply() throws Exception
    {
        assertEquals( sent( "Bob", "Alice", "bob", "hi there" ) + sent( "Alice", "Bob", "Alice", "back" )
                + sent( "Bob", "Alice", "Bob", "again" ) + sent( "Alice", "Bob", "Alice", "yo" ),
                run( "Alice /msg bob hi there\nBob /reply back\nAlice /m Bob again\nBob /r yo\n" ) );
    }

    @Test
    public void mistakes() throws Exception
    {
        assertEquals( "[CONSOLE] §cThis command can be used by players only!\n[CONSOLE] §cThis command can be used by players only!\n"
                + "[Alice] §cUsage: /msg <player> <message>\n[Alice] §cUsage: /reply <message>\n"
                + "[Alice] §cThe player you have specified is not online!\n[Alice] §cYou have no one to reply to!\n",
                run( "Carol /msg Bob hi\nCarol /r hi\nAlice /msg Bob\nAlice /reply\nAlice /msg Carol hi\nAlice /r hi\n" ) );
    }

    @Test
    public void format() throws Exception
    {
        Path config = plugins.resolve( "RedisMessage/config.yml" );
        // Empty input starts and stops the plug-in once, which is expected to leave the default
        // config.yml behind.
        run( "" );
        assertEquals( "format: '&6[&2%sender&6] &c-> &1[&2%receiver&1] &f%message'\n", new String( Files.readAllBytes( config ), "UTF-8" ) );

        Files.write( config, "format: '&a%sender to %receiver: %message'\n".getBytes( "UTF-8" ) );
        assertEquals( "[Bob] §aAlice to Bob: hi\n[Alice] §aAlice to Bob: hi\n", run( "Alice /msg Bob hi\n" ) );
    }
}
