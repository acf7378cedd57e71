// Stand-in for the game's MapColor, not the real class: only the colour the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283825_ = new MapColor();
}
