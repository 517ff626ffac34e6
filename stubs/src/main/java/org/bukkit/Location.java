// Stand-in for the Bukkit API: a location names the player standing there.
package org.bukkit;

public record Location(String name) {
}
