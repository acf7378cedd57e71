// Stand-in for the game's LadderBlock, not the real class: a plain block of that kind.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
    public LadderBlock(Properties properties) {
        super(properties);
    }
}
