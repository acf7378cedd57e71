// Stand-in for the game's PathNavigationRegion, not the real class: the level's blocks as seen by a path search.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class PathNavigationRegion implements BlockGetter {
    private final Level level;

    public PathNavigationRegion(Level level) {
        this.level = level;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }
}
