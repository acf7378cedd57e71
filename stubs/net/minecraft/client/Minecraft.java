// Stand-in for the game's Minecraft client, not the real class: its player, level and game mode, set by a run.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
