// Stand-in for the game's CreativeModeTab, not the real class: only the type of a tab's key.
package net.minecraft.world.item;

public class CreativeModeTab {
}
