// Stand-in for the game's MobCategory, not the real enum.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
