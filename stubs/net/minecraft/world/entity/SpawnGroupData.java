// Stand-in for the game's SpawnGroupData, not the real interface.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
