// Stand-in for the game's Difficulty, not the real enum.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, NORMAL }
