// Stand-in for Forge's NoteBlockEvent, not the real class.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class NoteBlockEvent extends BlockEvent {
    protected NoteBlockEvent(Level level, BlockPos pos, BlockState state) {
        super(level, pos, state);
    }

    public static class Play extends NoteBlockEvent {
        /**
         * No note or instrument here, unlike Forge's Play.
         */
        public Play(Level level, BlockPos pos, BlockState state) {
            super(level, pos, state);
        }
    }
}
