// Stand-in for the game's ClientGamePacketListener, not the real interface.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
