// Stand-in for the game's StainedGlassBlock, not the real class: a plain block of that kind.
package net.minecraft.world.level.block;

public class StainedGlassBlock extends Block {
    public StainedGlassBlock(Properties properties) {
        super(properties);
    }
}
