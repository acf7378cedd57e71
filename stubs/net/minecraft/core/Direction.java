// Stand-in for the game's Direction, not the real enum.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public enum Axis { X, Y, Z }
}
