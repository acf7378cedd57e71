// Stand-in for the game's StainedGlassPaneBlock, not the real class: a pane, which is a kind of bars block.
package net.minecraft.world.level.block;

public class StainedGlassPaneBlock extends IronBarsBlock {
    public StainedGlassPaneBlock(Properties properties) {
        super(properties);
    }
}
