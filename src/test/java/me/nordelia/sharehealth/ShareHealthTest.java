/*
 * Drives the ShareHealth plug-in end to end by typing console lines through Console.run and
 * checking what was printed and what was saved to config.yml. The type method builds one Server
 * the first time it is called in a test. Later calls in the same test reuse that Server, so
 * players and health carry over from one assertion to the next. Setting server to null makes the
 * next call start a fresh Server, which reloads the plug-in from the saved file.
 */
package me.nordelia.sharehealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShareHealthTest {
    @TempDir
    File plugins;
    Server server;

    // Types the lines into the stand-in server's console and returns what it printed.
    String type(String... lines) throws Exception {
        // Each test starts with server null because JUnit gives each test a new instance and a new
        // temporary folder.
        if (server == null) server = new Server(plugins);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Console and the printing stubs all write to System.out, so swapping it here captures
        // their output.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        Console.run(server, new Scanner(String.join("\n", lines)));
        System.setOut(console);
        return out.toString(StandardCharsets.UTF_8);
    }

    String config() throws Exception {
        return Files.readString(new File(plugins, "ShareHealth/config.yml").toPath());
    }

    @Test
    void startWritesConfigAndAnyoneGetsHelp() throws Exception {
        assertTrue(type("join Bob", "as Bob sharehealth").contains("[Bob] /sharehealth toggle - \u00a76Enables/Disables the plugin\n"));
        assertEquals("enabled: true\n", config());
    }

    @Test
    void toggleSavesStateSyncsToLowestAndDisablesSharing() throws Exception {
        assertTrue(type("join Alice", "join Bob", "sharehealth toggle").contains("ShareHealth is disabled!"));
        assertEquals("enabled: false\n", config());
        // The new Server uses the same folder, so the plug-in starts from the saved enabled:
        // false.
        server = null;
        // With sharing off, nothing spreads: Dan dies alone, Alice drops to 20 - 4 = 16, and Bob's
        // heal is capped at 20.
        assertEquals("Alice 16.0 SURVIVAL\nBob 20.0 SURVIVAL\nCarol 20.0 CREATIVE\nDan 0.0 SURVIVAL dead\n", type("join Alice", "join Bob",
                "join Carol", "join Dan", "gamemode creative Carol", "damage Dan 20", "damage Alice 4", "heal Bob 1", "list"));
        assertTrue(type("sharehealth toggle").contains("ShareHealth is enabled!"));
        assertEquals("enabled: true\n", config());
        // Turning sharing back on brings Bob down to 16, the lowest living health, while creative
        // Carol and dead Dan keep theirs.
        assertEquals("Alice 16.0 SURVIVAL\nBob 16.0 SURVIVAL\nCarol 20.0 CREATIVE\nDan 0.0 SURVIVAL dead\n", type("list"));
    }

    @Test
    void refusals() throws Exception {
        String out = type("join Bob", "as Bob sharehealth toggle", "sharehealth frobnicate");
        assertTrue(out.contains("[Bob] \u00a7cYou don't have the permission to execute this command!"));
        assertTrue(out.contains("Invalid input type \u00a7f/sharehealth \u00a7cfor help"));
        assertEquals("enabled: true\n", config());
    }

    @Test
    void tabCompletion() throws Exception {
        // The second line expects every player name, which is what Server returns when completion
        // gives null.
        assertEquals("[toggle]\n[Alice, Bob]\n", type("join Alice", "join Bob", "tab Alice sharehealth t", "tab Alice sharehealth toggle x"));
    }

    @Test
    void damageAndHealingAreSharedWithSurvivalPlayers() throws Exception {
        String out = type("join Alice", "join Bob", "join Carol", "gamemode creative Carol", "damage Bob 6", "heal Alice 2", "list");
        // Bob's 20 - 6 = 14 is copied to Alice with a hurt sound at her, then Alice's heal to 16
        // reaches Bob, while creative Carol stays at 20.
        assertTrue(out.startsWith("ENTITY_PLAYER_HURT at Alice\nAlice 16.0 SURVIVAL\nBob 16.0 SURVIVAL\nCarol 20.0 CREATIVE\n"));
    }

    @Test
    void joinAndGameModeTakeTheSharedHealth() throws Exception {
        assertEquals("Alice 15.0 SURVIVAL\nBob 15.0 SURVIVAL\n", type("join Alice", "damage Alice 5", "join Bob", "list"));
        // Creative Bob keeps 15 while Alice drops to 10; switching him to adventure then gives him
        // her 10.
        assertEquals("Alice 10.0 SURVIVAL\nBob 15.0 CREATIVE\n", type("gamemode creative Bob", "damage Alice 5", "list"));
        assertEquals("Alice 10.0 SURVIVAL\nBob 10.0 ADVENTURE\n", type("gamemode adventure Bob", "list"));
        // Spectator Alice keeps 10, Bob's damage brings him to 8, and the joining Carol takes 8.
        assertEquals("Alice 10.0 SPECTATOR\nBob 8.0 ADVENTURE\nCarol 8.0 SURVIVAL\n",
                type("gamemode spectator Alice", "damage Bob 2", "join Carol", "list"));
    }

    // The only test with deaths: the one-second death cooldown is shared by the whole JVM.
    @Test
    void deathIsSharedAndRespawnTakesTheFirstLivingHealth() throws Exception {
        // Killing Alice kills every survival player.
        assertEquals("Alice 0.0 SURVIVAL dead\nBob 0.0 SURVIVAL dead\nCarol 0.0 SURVIVAL dead\n",
                type("join Alice", "join Bob", "join Carol", "damage Alice 20", "list"));
        // Bob respawns at 20 and drops to 15, then Alice respawns with Bob's 15, the first living
        // health, while Carol stays dead.
        assertEquals("Alice 15.0 SURVIVAL\nBob 15.0 SURVIVAL\nCarol 0.0 SURVIVAL dead\n",
                type("respawn Bob", "damage Bob 5", "respawn Alice", "list"));
    }
}
