// Stand-in for the game's JukeboxBlock, not the real class: it only carries the has_record property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class JukeboxBlock extends Block {
    public static final Property<Boolean> f_54254_ = new Property<>("has_record", false);

    public JukeboxBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54254_);
    }
}
