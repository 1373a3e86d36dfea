// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;

public class class_1937 {
    public final List<class_1657> players = new ArrayList<>();

    /**
     * Minecraft always skips spectators and, when ignoreCreative is true, creative players too;
     * this stub checks neither.
     */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 nearest = null;
        for (class_1657 player : players) {
            double distance = Math.hypot(Math.hypot(player.x - x, player.y - y), player.z - z);
            if (distance < maxDistance) {
                nearest = player;
                maxDistance = distance;
            }
        }
        return nearest;
    }
}
