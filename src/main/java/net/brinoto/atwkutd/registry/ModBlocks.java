/*
 * Registers the boards block under the atwkutd namespace through a deferred register.
 */
package net.brinoto.atwkutd.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.brinoto.atwkutd.block.BoardsBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "atwkutd");

    /**
     * The supplier runs only when the block registry fires, so BOARDS.get() is usable only after
     * that. The three trailing lambdas return false for every input, and 1.5F is the value given
     * to m_60978_.
     */
    public static final RegistryObject<Block> BOARDS = BLOCKS.register("boards",
            () -> new BoardsBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(1.5F)
                    .m_60918_(SoundType.f_56748_)
                    .m_60955_()
                    .m_60924_((s, g, p) -> false)
                    .m_60960_((s, g, p) -> false)
                    .m_60971_((s, g, p) -> false)));
}
