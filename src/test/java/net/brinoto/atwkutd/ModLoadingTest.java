/*
 * Checks what loading the mod sets up: client-only renderers, registry entries under atwkutd, the
 * dead mob's default attributes, HitDeadPacket's wire layout and the creative tab of the boards
 * item. It also checks how the boards block faces and shapes its planks for each quarter turn of
 * the placing player.
 */
package net.brinoto.atwkutd;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.brinoto.atwkutd.network.HitDeadPacket;
import net.brinoto.atwkutd.network.ModNetworking;
import net.brinoto.atwkutd.registry.ModBlocks;
import net.brinoto.atwkutd.registry.ModEntities;
import net.brinoto.atwkutd.registry.ModItems;

class ModLoadingTest {
    private static ResourceLocation id(String path) {
        return new ResourceLocation("atwkutd", path);
    }

    @Test
    void loadsOnServerAndClientWithRenderersOnTheClientOnly() {
        // Other tests may already have loaded the client in this JVM, so the empty check relies on
        // each load rebuilding RENDERERS.
        Host.load(Dist.DEDICATED_SERVER);
        assertTrue(ModLoader.RENDERERS.isEmpty());
        Host.load(Dist.CLIENT);
        assertEquals(Set.of(ModEntities.DEAD.get(), ModEntities.CORPSE.get()), ModLoader.RENDERERS.keySet());

        // Lookups by atwkutd id must return the very instances the mod's holders give; the cast
        // below fails if the boards item is not a BlockItem.
        assertSame(ModBlocks.BOARDS.get(), ForgeRegistries.BLOCKS.getValue(id("boards")));
        assertSame(ModBlocks.BOARDS.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("boards"))).m_40614_());
        assertSame(ModEntities.DEAD.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("dead")));
        assertSame(ModEntities.CORPSE.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("corpse")));

        AttributeSupplier dead = DefaultAttributes.m_22297_(ModEntities.DEAD.get());
        assertEquals(20.0, dead.m_22245_(Attributes.f_22276_));
        assertEquals(0.23, dead.m_22245_(Attributes.f_22279_));
        assertEquals(3.0, dead.m_22245_(Attributes.f_22281_));
        assertEquals(35.0, dead.m_22245_(Attributes.f_22277_));

        // The encoded buffer holds two ints: first the message's index on the channel, which is 0
        // when HitDeadPacket is registered first, then the packet's value.
        FriendlyByteBuf wire = ModNetworking.CHANNEL.encodeMessage(new HitDeadPacket(42));
        assertEquals(0, wire.readInt(), "HitDeadPacket's id on the channel");
        assertEquals(42, wire.readInt());
    }

    @Test
    void boardsAreInTheBuildingBlocksTabOnly() {
        Host.level();
        // The building-blocks tab must hold exactly one boards entry and every other recorded tab
        // must be empty; the tab's toString names the one that fails.
        assertEquals(List.of(ModItems.BOARDS.get()), ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256788_));
        ModLoader.TAB_CONTENTS.forEach((tab, items) -> {
            if (tab != CreativeModeTabs.f_256788_) assertEquals(List.of(), items, tab.toString());
        });
    }

    @Test
    void boardsFaceThePlayerWithThePlanksOnTheFarSide() {
        ServerLevel level = Host.level();
        // The expected facings point back at the player: yaw 0, 90, 180 and 270 give NORTH, EAST,
        // SOUTH and WEST.
        Direction[] facingByYaw = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int quarter = 0; quarter < 4; quarter++) {
            Player player = new Player(level);
            player.m_7678_(0.5, 64, 0.5, quarter * 90.0F, 0.0F);
            BlockState state = ModBlocks.BOARDS.get().m_5573_(new BlockPlaceContext(player));
            assertEquals(facingByYaw[quarter], state.m_61143_(HorizontalDirectionalBlock.f_54117_));

            // Null position and context mean the shape must follow from the state alone;
            // assertSame then demands the identical object, not just an equal one.
            VoxelShape shape = state.m_60734_().m_5940_(state, level, null, null);
            assertSame(shape, state.m_60812_(level, null), "collision is the shape");
            assertEquals(3, shape.m_83299_().size());
            for (AABB plank : shape.m_83299_()) {
                // Projects each box's centre, taken relative to the block centre, onto the look
                // vector. Example with look (0, 0, 1): a plank from z 14/16 to 16/16 gives (14/16
                // + 1 - 1) / 2 = 7/16.
                double ahead = (plank.minX + plank.maxX - 1) / 2 * player.m_20154_().f_82479_
                        + (plank.minZ + plank.maxZ - 1) / 2 * player.m_20154_().f_82481_;
                assertEquals(7.0 / 16, ahead, 1e-6, "plank centre beyond the middle, seen from the player");
            }
        }
    }
}
