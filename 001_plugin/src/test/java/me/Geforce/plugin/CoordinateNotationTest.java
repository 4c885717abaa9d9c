package me.Geforce.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import me.Geforce.plugin.misc.HelpfulMethods;
import me.Geforce.plugin.misc.InventoryTypes;
import me.Geforce.plugin.misc.WrongUsageException;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoordinateNotationTest
{
    /**
     * JUnit gives each test method its own empty folder, so runs inside one test share saved data
     * but separate tests never do.
     */
    @TempDir
    File dir;

    /**
     * Starts the plug-ins as the stand-in server does, runs Steve's actions, stops, and returns what he saw
     */
    List<String> run(String... actions) throws Exception
    {
        // Every message the server prints, with its colour codes already removed by Server.print,
        // ends up here; autoflush on the PrintStream keeps it complete when read.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(new PrintStream(out, true), new File(dir, "plugins"));
        server.load(getClass().getClassLoader());

        for(String action : actions)
        {
            server.run(action);
        }

        server.stop();
        // Splitting on line breaks makes one list entry per printed message, which is what the
        // index positions in the tests count on.
        return out.toString().lines().toList();
    }

    /**
     * Steve stands at 0 64 0, so HOME aims at a stone about 2.2 blocks away (sqrt(1 + 4)) and MINE
     * at one about 3.7 blocks away (sqrt(4 + 1 + 9)).
     */
    static final String[] HOME = {"set 1 64 2 STONE", "look 1 64 2", "/rem home"};
    static final String[] MINE = {"set 2 63 3 STONE", "look 2 63 3", "/rem mine"};

    @Test
    void remSavesTheAimedBlockUnderAKey() throws Exception
    {
        // Traced: the first /rem has nothing aimed at; the stone at 6 64 0, six blocks from Steve,
        // is expected to count as no selection too; a bare /rem prints the usage text; a key
        // starting with '$' is refused; the first 'home' is saved and a second 'home' is refused
        // as a duplicate.
        assertEquals(List.of("No block selected!", "No block selected!", "/rem <key>",
                "Keys cannot start with '$', as they are automatically added by the plugin!",
                "Saved coordinates: 1 64 2 with key 'home'. Current block: STONE",
                "There are already coordinates saved with the key 'home'."),
                run("/rem home", "set 6 64 0 STONE", "look 6 64 0", "/rem far", "set 1 64 2 STONE", "look 1 64 2",
                        "/rem", "/rem $x", "/rem home", "/rem home"));
    }

    @Test
    void getremShowsTheCoordinatesOfAKey() throws Exception
    {
        // Before anything is saved the reply is "No coordinates saved!"; afterwards the key is
        // shown with the '$' the plug-in adds, and an unknown key gets its own message.
        assertEquals(List.of("No coordinates saved!", "Saved coordinates: 1 64 2 with key 'home'. Current block: STONE",
                "'$home' coordinates: 1 64 2", "There is no coordinates saved with the key 'x'."),
                run("/getrem home", HOME[0], HOME[1], HOME[2], "/getrem home", "/getrem x"));
    }

    @Test
    void getpremShowsTheLastSaved() throws Exception
    {
        // Index 0 is the first reply, 1 and 2 are the two "Saved coordinates" lines, and 3 is the
        // final reply, which shows MINE (2 63 3) because it was saved last.
        List<String> seen = run("/getprem", HOME[0], HOME[1], HOME[2], MINE[0], MINE[1], MINE[2], "/getprem");

        assertEquals("No coordinates saved!", seen.get(0));
        assertEquals("Last saved coordinates: X: 2 Y: 63 Z: 3", seen.get(3));
    }

    @Test
    void showkeysListsTheKeys() throws Exception
    {
        List<String> seen = run("/showkeys", HOME[0], HOME[1], HOME[2], MINE[0], MINE[1], MINE[2], "/showkeys");

        assertEquals("No coordinates saved!", seen.get(0));
        assertEquals("Saved locations: $home | $mine", seen.get(3));
    }

    @Test
    void remclearClearsTheKeys() throws Exception
    {
        List<String> seen = run("/remclear", HOME[0], HOME[1], HOME[2], "/remclear", "/getrem home");

        // Index 1 is the save line, so 0, 2 and 3 are the three replies; after /remclear, /getrem
        // finds nothing at all.
        assertEquals(List.of("No coordinates saved!", "Cleared all saved locations!", "No coordinates saved!"),
                List.of(seen.get(0), seen.get(2), seen.get(3)));
    }

    @Test
    void keysInACommandAreReplaced() throws Exception
    {
        List<String> seen = run(HOME[0], HOME[1], HOME[2], MINE[0], MINE[1], MINE[2], "/tp $home.", "/tp $getprem", "/tp");

        assertEquals(List.of("[Coordinate Notation] Executing command: /tp 1 64 2.", "Unknown command",
                "[Coordinate Notation] Executing command: /tp 2 63 3", "Unknown command", "Unknown command"),
                seen.subList(2, 7));
    }

    @Test
    void keysInChatAreReplaced() throws Exception
    {
        List<String> seen = run("chat at $getprem", HOME[0], HOME[1], HOME[2], "chat meet at $home!", "chat hello");

        // Before any save, "$getprem" stays as typed; index 1 is the save line. After it, "$home"
        // is replaced, with an announcement before the chat line. A message without a key passes
        // unchanged.
        assertEquals(List.of("<Steve> at $getprem", "[Coordinate Notation] Overriding chat message: meet at $home!",
                "<Steve> meet at 1 64 2!", "<Steve> hello"), List.of(seen.get(0), seen.get(2), seen.get(3), seen.get(4)));
    }

    @Test
    void keysSurviveARestartOfANewServer() throws Exception
    {
        run(HOME);

        // The second run is a fresh Server with an empty world, yet it must still know the key
        // saved by the first.
        assertEquals(List.of("'$home' coordinates: 1 64 2"), run("/getrem home"));
    }

    @Test
    void getCommandBlockReturnsOnlyACommandBlock()
    {
        World world = new World();
        // Setting the type to COMMAND_BLOCK gives the block a CommandBlock state, while STONE
        // gives it a plain BlockState.
        world.getBlockAt(1, 64, 1).setType(Material.COMMAND_BLOCK);
        world.getBlockAt(2, 64, 1).setType(Material.STONE);

        // The command block's own state object must come back, and a block of another type must
        // throw WrongUsageException.
        assertSame(world.getBlockAt(1, 64, 1).getState(), HelpfulMethods.getCommandBlock(world, 1, 64, 1, InventoryTypes.COMMAND_BLOCK));
        assertThrows(WrongUsageException.class, () -> HelpfulMethods.getCommandBlock(world, 2, 64, 1, InventoryTypes.COMMAND_BLOCK));
    }
}
