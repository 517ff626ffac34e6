// Stand-in for the Bukkit API: a sound is printed on the console.
package org.bukkit;

public class World {
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(sound + " at " + location.name());
    }
}
