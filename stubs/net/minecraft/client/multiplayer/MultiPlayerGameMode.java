// Stand-in for the game's MultiPlayerGameMode, not the real class: makes the player attack.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public void m_105223_(Player player, Entity target) {
        player.m_5706_(target);
    }
}
