package me.Geforce.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BOSTest
{
	@TempDir
	File dir;
	
	/**
	 * The printed form of a keypad inventory: Inventory prints its title, then each filled slot as
	 * "name xamount". This shows nine buttons named 1 to 9 whose amounts match their numbers, so
	 * slot 0 is "1" and slot 3 is "4".
	 */
	static final String KEYPAD = ": [1 x1, 2 x2, 3 x3, 4 x4, 5 x5, 6 x6, 7 x7, 8 x8, 9 x9]";
	
	/**
	 * Starts both plug-ins as the stand-in server does, runs Steve's actions, stops, and returns what he saw
	 */
	List<String> run(String... actions) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out, true), new File(dir, "plugins"));
		server.load(getClass().getClassLoader());
		
		for (String action : actions)
			server.run(action);
		
		server.stop();
		return out.toString().lines().toList();
	}
	
	@Test
	void lockSetsAPasscodeOnAChest() throws Exception
	{
		// Seven /lock commands give only five lines. A bare /lock prints the usage, and eleven
		// characters are too long. "123" locks the aimed chest, while the repeat and the stone at
		// 1 64 1 print nothing. The chest at 26 4 1 is locked by coordinates even though it is
		// about 65 blocks from Steve (sqrt(676 + 3600 + 1)).
		assertEquals(List.of("Usage: /lock <chestPasscode> OR /lock <chestXCoord> <chestYCoord> <chestZCoord> <chestPasscode>",
				"The passcode must be less then (or equal to) ten characters long.",
				"This chest's passcode was set to '123'.", "This chest's passcode was set to '9'.", "This chest's passcode was set to '7'."),
				run("set 2 64 1 CHEST", "set 1 64 1 STONE", "look 2 64 1", "/lock", "/lock 12345678901", "/lock 123", "/lock 123",
						"/lock 1 64 1 9", "set 3 64 3 CHEST", "/lock 3 64 3 9", "set 26 4 1 CHEST", "/lock 26 4 1 7"));
	}
	
	@Test
	void lockTakesAKeyOfTheOtherPart() throws Exception
	{
		List<String> seen = run("set 2 64 1 CHEST", "look 2 64 1", "/rem chest", "/lock $chest 42");
		
		// Index 0 is the /rem save line; $chest is turned into 2 64 1 before /lock sees it.
		assertEquals(List.of("[Coordinate Notation] Executing command: /lock 2 64 1 42", "This chest's passcode was set to '42'."), seen.subList(1, 3));
	}
	
	@Test
	void keypadOpensTheChestForTheRightCodeOnly() throws Exception
	{
		List<String> seen = run("set 2 64 1 CHEST", "/lock 2 64 1 42", "click 2 64 1", "slot 0", "slot 0", "slot 0", "slot 0", "slot 0",
				"slot 0", "slot 0", "slot 0", "slot 0", "slot 0", "slot 0", "click 2 64 1", "slot 3", "slot 1");
		
		// Clicking a locked chest opens the keypad with an empty code rather than the chest
		// itself.
		assertEquals("Opened 'Locked. Input code:'" + KEYPAD, seen.get(1));
		// After ten presses of slot 0, index 11 shows ten ones.
		assertEquals("Opened 'Locked. Input code: 1111111111'" + KEYPAD, seen.get(11));
		// From index 12 the keypad shows an empty code again. Slots 3 and 1 then add "4" and "2",
		// and the right code "42" opens the chest's own empty inventory.
		assertEquals(List.of("Opened 'Locked. Input code:'" + KEYPAD, "Opened 'Locked. Input code: 4'" + KEYPAD,
				"Opened 'Locked. Input code: 42'" + KEYPAD, "Opened 'Chest': []"), seen.subList(12, 16));
	}
	
	@Test
	void trapSetsABoobyTrap() throws Exception
	{
		// Five /trap commands give three lines: "1 2" prints the usage, the aimed stone is
		// trapped, and a block at 3 64 3 that was never set is trapped as AIR.
		assertEquals(List.of("Usage: /trap OR /trap <blockX> <blockY> <blockZ>", "Set booby trap on block 'STONE' at X:1 Y:64 Z:1.",
				"Set booby trap on block 'AIR' at X:3 Y:64 Z:3."),
				run("set 1 64 1 STONE", "/trap", "/trap 1 2", "look 1 64 1", "/trap", "/trap", "/trap 3 64 3"));
	}
	
	@Test
	void trappedBlockExplodesOnce() throws Exception
	{
		assertEquals(List.of("Set booby trap on block 'STONE' at X:1 Y:64 Z:1.", "Set booby trap on block 'STONE' at X:16 Y:4 Z:1.",
				"Explosion at 0.0 64.0 0.0 with power 7.5", "Set booby trap on block 'AIR' at X:1 Y:64 Z:1."),
				run("set 1 64 1 STONE", "set 16 4 1 STONE", "/trap 1 64 1", "click 16 4 1", "/trap 16 4 1", "click 1 64 1", "click 1 64 1",
						"/trap 1 64 1"));
	}
	
	@Test
	void breakingALockedChestDropsItsCode() throws Exception
	{
		// After the locked chest is broken, a new chest placed at the same spot opens straight
		// away, so its code is gone.
		assertEquals(List.of("This chest's passcode was set to '42'.", "Opened 'Chest': []"),
				run("set 2 64 1 CHEST", "/lock 2 64 1 42", "break 2 64 1", "set 2 64 1 CHEST", "click 2 64 1"));
	}
	
	@Test
	void settingsTurnTheFeaturesOff() throws Exception
	{
		// A run with no actions is enough to get the default config.yml written with both features
		// on.
		run();
		File config = new File(dir, "plugins/BOS/config.yml");
		assertEquals(List.of("allowChestLocking: true", "allowBoobyTraps: true"), Files.readAllLines(config.toPath()));
		Files.write(config.toPath(), List.of("allowChestLocking: false", "allowBoobyTraps: false"));
		
		// With both settings false, /lock and /trap print only the disabled message. "/lock 1" is
		// otherwise valid, so the check must come first.
		assertEquals(List.of("This feature has been disabled by the server owner.", "This feature has been disabled by the server owner."),
				run("/lock 1", "/trap"));
	}
	
	@Test
	void locksAndTrapsSurviveARestart() throws Exception
	{
		run("set 2 64 1 CHEST", "/lock 2 64 1 42", "/trap 1 64 1");
		
		// The new server's world is empty, so the chest is placed again, yet it still opens the
		// keypad, and the trap set on AIR at 1 64 1 in the first run still explodes.
		assertEquals(List.of("Opened 'Locked. Input code:'" + KEYPAD, "Explosion at 0.0 64.0 0.0 with power 7.5"),
				run("set 2 64 1 CHEST", "click 2 64 1", "set 1 64 1 STONE", "click 1 64 1"));
	}
}
