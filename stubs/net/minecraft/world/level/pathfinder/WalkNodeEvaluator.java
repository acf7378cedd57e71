// Stand-in for the game's WalkNodeEvaluator, not the real class: a block with a collision shape is BLOCKED.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.PathNavigationRegion;

public class WalkNodeEvaluator {
    /** The mob's width in whole blocks, cached by m_6028_. */
    protected int f_77316_;

    public void m_6028_(PathNavigationRegion level, Mob mob) {
        f_77316_ = Mth.m_14107_(mob.m_20205_() + 1.0F);
    }

    // Door and float settings are accepted; the stand-in's straight-line paths do not use them.
    public void m_77351_(boolean canPassDoors) {
    }

    public void m_77355_(boolean canOpenDoors) {
    }

    public void m_77358_(boolean canFloat) {
    }

    public BlockPathTypes m_7209_(BlockGetter level, int x, int y, int z, Mob mob) {
        BlockPos pos = new BlockPos(x, y, z);
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? BlockPathTypes.OPEN : BlockPathTypes.BLOCKED;
    }
}
