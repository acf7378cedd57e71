// Stand-in for the game's BlockPlaceContext, not the real class: a player placing a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext {
    private static final Direction[] BY_YAW = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};

    private final Player player;

    public BlockPlaceContext(Player player) {
        this.player = player;
    }

    /** The horizontal direction the player faces: yaw 0 is south, 90 west, 180 north, 270 east. */
    public Direction m_8125_() {
        return BY_YAW[Mth.m_14107_(player.m_146908_() / 90.0 + 0.5) & 3];
    }
}
