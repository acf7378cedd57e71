// Stand-in for the game's GlassBlock, not the real class: a plain block of that kind.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(Properties properties) {
        super(properties);
    }
}
