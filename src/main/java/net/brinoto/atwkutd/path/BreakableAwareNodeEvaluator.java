/*
 * Walk evaluator that reports certain blocking blocks as OPEN so that paths are planned through
 * them, and sets a size value to 1 for DeadEntity mobs. m_7209_ asks isPathIgnoredObstruction
 * first and otherwise falls back to the inherited classification.
 */
package net.brinoto.atwkutd.path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.brinoto.atwkutd.entity.DeadEntity;
import net.brinoto.atwkutd.registry.ModBlocks;

public class BreakableAwareNodeEvaluator extends WalkNodeEvaluator {

    @Override
    public void m_6028_(PathNavigationRegion level, Mob mob) {
        super.m_6028_(level, mob);
        // Override the cached size value for our Dead
        if (mob instanceof DeadEntity) {
            // Runs after super.m_6028_, so this value is the one kept for the rest of the search.
            f_77316_ = 1;
        }
    }

    @Override
    public BlockPathTypes m_7209_(BlockGetter level, int x, int y, int z, Mob mob) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.m_8055_(pos);
        if (isPathIgnoredObstruction(state)) {
            return BlockPathTypes.OPEN;
        }
        return super.m_7209_(level, x, y, z, mob);
    }

    private static boolean isPathIgnoredObstruction(BlockState state) {
        if (state.m_60734_() instanceof DoorBlock || state.m_60734_() instanceof TrapDoorBlock) {
            // Treat closed doors/trapdoors as passable to avoid failing paths at entrances
            return state.m_61138_(BlockStateProperties.f_61446_) && !state.m_61143_(BlockStateProperties.f_61446_);
        }
        // Glass, panes and bars - prevent path rejection
        if (state.m_60734_() instanceof GlassBlock ||
                state.m_60734_() instanceof StainedGlassBlock ||
                state.m_60734_() instanceof StainedGlassPaneBlock ||
                state.m_60734_() instanceof IronBarsBlock) {
            return true;
        }
        // Our boards are treated as passable
        return state.m_60713_(ModBlocks.BOARDS.get());
    }
}
