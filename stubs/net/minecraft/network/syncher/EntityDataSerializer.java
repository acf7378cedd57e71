// Stand-in for the game's EntityDataSerializer, not the real interface: only marks a value's type.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
