// Stand-in for the game's MobSpawnType, not the real enum.
package net.minecraft.world.entity;

public enum MobSpawnType { MOB_SUMMONED }
