// Stand-in for the game's InteractionHand, not the real enum.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
