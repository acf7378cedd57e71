/*
 * A horizontal-facing block shaped as three thin planks. Placement sets the facing from the
 * placing context's horizontal direction, passed through m_122424_. The outline and the m_5939_
 * query return the same per-facing shape. Each shape puts the planks on the face opposite the
 * named facing. For example, NORTH uses z 14–16, which is the south face.
 */
package net.brinoto.atwkutd.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BoardsBlock extends HorizontalDirectionalBlock {
    // Three horizontal planks against the side the block faces away from
    private static final VoxelShape NORTH_SHAPE = Shapes.m_83124_(
            m_49796_(0, 11, 14, 16, 15, 16),
            m_49796_(0, 6, 14, 16, 10, 16),
            m_49796_(0, 1, 14, 16, 5, 16)
    );

    /**
     * Every shape holds three slabs 4 units tall at y 1–5, 6–10 and 11–15, leaving 1-unit gaps,
     * and each slab is 2 units thick. SOUTH sits at z 0–2, EAST at x 0–2 and WEST at x 14–16.
     */
    private static final VoxelShape SOUTH_SHAPE = Shapes.m_83124_(
            m_49796_(0, 11, 0, 16, 15, 2),
            m_49796_(0, 6, 0, 16, 10, 2),
            m_49796_(0, 1, 0, 16, 5, 2)
    );

    private static final VoxelShape EAST_SHAPE = Shapes.m_83124_(
            m_49796_(0, 11, 0, 2, 15, 16),
            m_49796_(0, 6, 0, 2, 10, 16),
            m_49796_(0, 1, 0, 2, 5, 16)
    );

    private static final VoxelShape WEST_SHAPE = Shapes.m_83124_(
            m_49796_(14, 11, 0, 16, 15, 16),
            m_49796_(14, 6, 0, 16, 10, 16),
            m_49796_(14, 1, 0, 16, 5, 16)
    );

    public BoardsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_()
                .m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The facing property must be registered here. Otherwise the m_61124_ call in placement
        // would set a property the state does not have.
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context
    ) {
        // The default branch covers NORTH, the only remaining horizontal value.
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            case WEST -> WEST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }

    @Override
    public VoxelShape m_5939_(
            BlockState state,
            BlockGetter level,
            BlockPos pos,
            CollisionContext context
    ) {
        // Reuses the outline shape, so this query also sees only the three planks and not a full
        // cube.
        return m_5940_(state, level, pos, context);
    }
}
