// Stand-in for the game's DifficultyInstance, not the real class: the difficulty where a mob spawns.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
}
