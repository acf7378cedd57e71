// Stand-in for the game's Packet, not the real interface: a packet for a listener type.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
