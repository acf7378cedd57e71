// Stand-in for the game's Pose, not the real enum.
package net.minecraft.world.entity;

public enum Pose { STANDING }
