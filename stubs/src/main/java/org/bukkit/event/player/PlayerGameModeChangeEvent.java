// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public record PlayerGameModeChangeEvent(Player getPlayer, GameMode getNewGameMode) {
}
