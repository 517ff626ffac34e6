// Stand-in for the Minecraft server's console: it starts the server with the plug-in loaded and
// reads a line at a time, one tick each.
package org.bukkit;

import java.io.File;
import java.util.Scanner;

public class Console {
    public static void main(String[] args) throws ReflectiveOperationException {
        run(new Server(new File("plugins")), new Scanner(System.in));
    }

    public static void run(Server server, Scanner input) {
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.split(" ", 3);
            switch (words[0]) {
                case "join" -> server.join(words[1]);
                case "op" -> server.getPlayer(words[1]).op = true;
                case "gamemode" -> server.getPlayer(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
                case "damage" -> server.getPlayer(words[1]).damage(Double.parseDouble(words[2]));
                case "heal" -> server.getPlayer(words[1]).heal(Double.parseDouble(words[2]));
                case "respawn" -> server.getPlayer(words[1]).respawn();
                case "list" -> server.getOnlinePlayers().forEach(player -> System.out.println(player.getName() + " "
                        + player.getHealth() + " " + player.getGameMode() + (player.isDead() ? " dead" : "")));
                case "as" -> server.dispatch(server.getPlayer(words[1]), words[2]);
                case "tab" -> System.out.println(server.tabComplete(server.getPlayer(words[1]), words[2]));
                default -> server.dispatch(server.console, line);
            }
            // A real server ticks twenty times a second whatever the input, but here time moves
            // only one tick per console line, so delays count lines.
            server.tick();
        }
    }
}
