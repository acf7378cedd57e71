// Stand-in for the game's IronBarsBlock, not the real class: a plain block of that kind.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}
