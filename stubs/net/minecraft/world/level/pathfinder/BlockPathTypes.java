// Stand-in for the game's BlockPathTypes, not the real enum.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes { OPEN, BLOCKED }
